/*
 * Produces a damped sine curve, e^(−damping·t)·sin(2π·frequency·t). It starts at 0 and swings
 * around 0, shrinking as damping pulls it down.
 */
package app.animation;

import android.animation.TimeInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpringInterpolator implements TimeInterpolator {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final float damping;
    private final float omega;

    /**
     * Mask bit 2 sets damping to 1.5. The marker is not read.
     */
    public SpringInterpolator(float frequency, float damping, int mask, DefaultConstructorMarker marker) {
        this(frequency, (mask & 2) != 0 ? 1.5F : damping);
    }

    /** The damping is 1.5. */
    public SpringInterpolator(float frequency) {
        this(frequency, 1.5F);
    }

    public SpringInterpolator(float frequency, float damping) {
        this.damping = damping;
        // Converts cycles per unit input into radians per unit input.
        this.omega = frequency * 3.1415927F * 2.0F;
    }

    @Override
    public float getInterpolation(float input) {
        // With frequency 1 and damping 1.5, input 0.25 gives sin(π/2)=1 times e^(−0.375)≈0.687.
        return (float)Math.exp((double)(-this.damping * input)) * (float)Math.sin((double)(this.omega * input));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
