/*
 * Supplier given to LazyKt.lazy in BoundedRandom; each invocation creates a new java.util.Random.
 */
package app.palette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Random;

final class RandomSource extends Lambda implements Function0 {
    public static final RandomSource INSTANCE = new RandomSource();

    RandomSource() {
        super(0);
    }

    @Override
    public final Random invoke() {
        return new Random();
    }
}
