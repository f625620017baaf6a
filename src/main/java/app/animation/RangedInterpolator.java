/*
 * Confines a wrapped interpolator to one keyframe's x and y ranges, exposing both ranges so the
 * chaining code can read where this keyframe ends.
 */
package app.animation;

import android.animation.TimeInterpolator;

import app.context.ContextUtilsKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.jvm.internal.Intrinsics;

final class RangedInterpolator implements TimeInterpolator {
    private final TimeInterpolator interpolator;
    private final ClosedFloatingPointRange xRange;
    private final ClosedFloatingPointRange yRange;

    public RangedInterpolator(TimeInterpolator interpolator, ClosedFloatingPointRange xRange, ClosedFloatingPointRange yRange) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        Intrinsics.checkNotNullParameter(xRange, "xRange");
        Intrinsics.checkNotNullParameter(yRange, "yRange");
        this.interpolator = interpolator;
        this.xRange = xRange;
        this.yRange = yRange;
    }

    public final ClosedFloatingPointRange getXRange() {
        return this.xRange;
    }

    public final ClosedFloatingPointRange getYRange() {
        return this.yRange;
    }

    @Override
    public float getInterpolation(float input) {
        // The input is first converted against xRange by fractionOf and passed to the wrapped
        // interpolator. That output, with yRange, goes to lerp to get the result.
        return ContextUtilsKt.lerp(this.yRange, this.interpolator.getInterpolation(ContextUtilsKt.fractionOf(this.xRange, input)));
    }
}
