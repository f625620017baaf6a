/*
 * Combines several interpolators into one by chaining them over consecutive slices of the input
 * range. Each keyframe maps an x slice to a y slice, and each slice starts where the previous
 * keyframe ended, so callers add keyframes in increasing order and close the chain with build.
 * getInterpolation walks the list backwards and uses the first keyframe whose x range holds the
 * input. If no keyframe matches, defaultValue is returned.
 */
package app.animation;

import android.animation.TimeInterpolator;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class KeyframeInterpolator implements TimeInterpolator {
    /**
     * Returned for inputs outside every keyframe's x range, such as input above 1 or any input
     * before a keyframe is added.
     */
    private final float defaultValue;
    /**
     * Holds RangedInterpolator entries in insertion order, and each one begins at the previous
     * one's end point.
     */
    private final List keyframes;

    /** Outside every keyframe the value is 1. */
    public KeyframeInterpolator() {
        this(1.0F);
    }

    public KeyframeInterpolator(float value) {
        this.defaultValue = value;
        this.keyframes = new ArrayList();
    }

    /**
     * Mask bit 2 sets maxX to 1 and bit 4 sets maxY to 1. The marker is not read.
     */
    public static KeyframeInterpolator addKeyframe$default(KeyframeInterpolator keyframeInterpolator, TimeInterpolator interpolator, float maxX, float maxY, int mask, Object marker) {
        if ((mask & 2) != 0) {
            maxX = 1.0F;
        }

        if ((mask & 4) != 0) {
            maxY = 1.0F;
        }

        return keyframeInterpolator.addKeyframe(interpolator, maxX, maxY);
    }

    public KeyframeInterpolator(float value, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 swaps the given value for the default of 1. The marker is not read.
        this((mask & 1) != 0 ? 1.0F : value);
    }

    /**
     * Nothing checks that maxX lies beyond the previous end. For example, addKeyframe(a, 0.3, 0.5)
     * then build(b) gives a over x 0..0.3 mapped to y 0..0.5, then b over x 0.3..1 mapped to y
     * 0.5..1.
     */
    public final KeyframeInterpolator addKeyframe(TimeInterpolator interpolator, float maxX, float maxY) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        // The new keyframe starts where the last one ended
        RangedInterpolator lastForX = (RangedInterpolator) CollectionsKt.lastOrNull((List) this.keyframes);
        float startY = 0.0F;
        ClosedFloatingPointRange lastXRange;
        float startX;
        if (lastForX != null && (lastXRange = lastForX.getXRange()) != null) {
            startX = ((Number) lastXRange.getEndInclusive()).floatValue();
        } else {
            startX = 0.0F;
        }
        RangedInterpolator lastForY = (RangedInterpolator) CollectionsKt.lastOrNull((List) this.keyframes);
        if (lastForY != null) {
            ClosedFloatingPointRange lastYRange = lastForY.getYRange();
            if (lastYRange != null) {
                startY = ((Number) lastYRange.getEndInclusive()).floatValue();
            }
        }
        ((Collection) this.keyframes).add(new RangedInterpolator(interpolator, RangesKt.rangeTo(startX, maxX), RangesKt.rangeTo(startY, maxY)));
        return this;
    }

    /** Ends the keyframes with [last] up to (1, 1). */
    public final TimeInterpolator build(TimeInterpolator last) {
        // Returns this same instance, so further addKeyframe calls would still extend the chain.
        return addKeyframe(last, 1.0F, 1.0F);
    }

    @Override
    public float getInterpolation(float input) {
        List keyframes = this.keyframes;
        ListIterator iterator = keyframes.listIterator(keyframes.size());
        Object element;
        // The last added keyframe whose x range contains the input wins
        do {
            // Adjacent ranges share their end points. Input 0.3 lies in both 0..0.3 and 0.3..1,
            // and the backward walk picks the later keyframe.
            if (!iterator.hasPrevious()) {
                element = null;
                break;
            }
            element = iterator.previous();
        } while (!((RangedInterpolator) element).getXRange().contains(input));
        RangedInterpolator match = (RangedInterpolator) element;
        return match != null ? match.getInterpolation(input) : this.defaultValue;
    }
}
