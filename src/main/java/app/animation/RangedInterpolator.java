package app.animation;

import android.animation.TimeInterpolator;

import app.context.ContextUtilsKt;
import app.ranges.FloatRange;
import kotlin.jvm.internal.Intrinsics;

/**
 * One keyframe: the wrapped interpolator mapped from xRange onto yRange; all three are required
 * non-null.
 */
final class RangedInterpolator implements TimeInterpolator {
    private final TimeInterpolator interpolator;
    private final FloatRange xRange;
    private final FloatRange yRange;

    public RangedInterpolator(TimeInterpolator interpolator, FloatRange xRange, FloatRange yRange) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        Intrinsics.checkNotNullParameter(xRange, "xRange");
        Intrinsics.checkNotNullParameter(yRange, "yRange");
        this.interpolator = interpolator;
        this.xRange = xRange;
        this.yRange = yRange;
    }

    public final FloatRange getXRange() {
        return this.xRange;
    }

    public final FloatRange getYRange() {
        return this.yRange;
    }

    @Override
    public float getInterpolation(float input) {
        // Rescales input to 0..1 across xRange, interpolates, then maps into yRange. Example: x
        // 0.5..1, y 0.3..1 with a linear curve: 0.75 becomes 0.5, then 0.65.
        return ContextUtilsKt.lerp(this.yRange, this.interpolator.getInterpolation(ContextUtilsKt.inverseLerp(this.xRange, input)));
    }
}
