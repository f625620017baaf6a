/*
 * Draws uniform random BigIntegers in [0, bound) and sets of distinct ones. randomBelow uses a
 * long-based generator when the bound fits in a long. Otherwise it rejection-samples bit strings
 * from a lazily created java.util.Random. pickDistinct either repeats randomBelow, skipping
 * excluded or already picked values, or draws from an explicit list of every allowed value,
 * depending on how many values are excluded.
 */
package app.palette;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

public final class BoundedRandom {
    public static final BoundedRandom INSTANCE = new BoundedRandom();
    /**
     * Created on first use by the large-bound path of randomBelow, then shared by every later
     * call.
     */
    private static final Lazy randomLazy = LazyKt.lazy(RandomSource.INSTANCE);

    private BoundedRandom() {
    }

    private final Random getRandom() {
        return (Random) randomLazy.getValue();
    }

    /**
     * A zero bound returns zero instead of failing, and a negative bound throws
     * IllegalArgumentException.
     */
    public final BigInteger randomBelow(BigInteger bound) {
        Intrinsics.checkNotNullParameter(bound, "bound");
        if (bound.compareTo(BigInteger.ZERO) < 0) {
            throw new IllegalArgumentException(("Random bound should be >= 0, but was " + bound).toString());
        }
        if (Intrinsics.areEqual(bound, BigInteger.ZERO)) {
            BigInteger ZERO = BigInteger.ZERO;
            Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
            return ZERO;
        }
        Long l = BigIntegerLongsKt.toLong(bound);
        if (l != null) {
            BigInteger valueOf = BigInteger.valueOf(kotlin.random.Random.Default.nextLong(l.longValue()));
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
            return valueOf;
        }
        // A random number of bitLength bits lies in [0, 2^bitLength), and the bound is at least
        // 2^(bitLength-1), so each try is accepted with probability at least one half; a bound of
        // 2^64 + 1 has bitLength 65.
        int bitLength = bound.bitLength();
        while (true) {
            BigInteger bigInteger = new BigInteger(bitLength, getRandom());
            if (bigInteger.compareTo(bound) < 0) {
                return bigInteger;
            }
        }
    }

    public final Set<BigInteger> pickDistinct(BigInteger bound, int target, Set<? extends BigInteger> excludes) {
        boolean z;
        Intrinsics.checkNotNullParameter(bound, "bound");
        Intrinsics.checkNotNullParameter(excludes, "excludes");
        // With bound 10, up to 5 excluded values use rejection; 6 or more switch to the list,
        // where rejection would turn down more than half of its draws.
        BigInteger valueOf = BigInteger.valueOf(excludes.size());
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        BigInteger valueOf2 = BigInteger.valueOf(2L);
        Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(...)");
        BigInteger divide = bound.divide(valueOf2);
        Intrinsics.checkNotNullExpressionValue(divide, "divide(...)");
        // Rejection sampling while few values are excluded, otherwise draw from the remaining candidates.
        if (valueOf.compareTo(divide) <= 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return pickByRejection(bound, target, excludes);
        }
        return pickFromList(bound, target, excludes);
    }

    private final Set<BigInteger> pickByRejection(BigInteger max, int target, Set<? extends BigInteger> excluded) {
        Set picked = new LinkedHashSet();
        // Stops once the picked and excluded counts together reach max, so the result can hold
        // fewer than target values rather than looping without end.
        while (picked.size() < target) {
            BigInteger valueOf = BigInteger.valueOf(picked.size() + excluded.size());
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
            if (valueOf.compareTo(max) >= 0) {
                break;
            }
            BigInteger next;
            do {
                next = randomBelow(max);
            } while (excluded.contains(next) || picked.contains(next));
            picked.add(next);
        }
        return picked;
    }

    private final Set<BigInteger> pickFromList(BigInteger max, int target, Set<? extends BigInteger> excluded) {
        Set picked = new LinkedHashSet();
        LinkedList options = new LinkedList();
        BigInteger current = BigInteger.ZERO;
        // Lists every non-excluded value below max, so time and memory grow with max itself; this
        // path runs only when the excludes outnumber half the bound.
        while (current.compareTo(max) < 0) {
            if (!excluded.contains(current)) {
                options.add(current);
            }
            Intrinsics.checkNotNull(current);
            current = current.add(BigInteger.ONE);
            Intrinsics.checkNotNullExpressionValue(current, "add(...)");
        }
        while (picked.size() < target && (!options.isEmpty())) {
            // Removing the drawn index keeps the picks distinct; the loop ends at target or when
            // no options remain.
            picked.add(options.remove(kotlin.random.Random.Default.nextInt(options.size())));
        }
        return picked;
    }
}
