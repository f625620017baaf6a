/*
 * Converts a BigInteger to a Long when the value is not above Long.MAX_VALUE, and returns null
 * otherwise so callers can choose a long-based path.
 */
package app.palette;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;

public abstract class BigIntegerLongsKt {
    public static final Long toLong(BigInteger bigInteger) {
        return toLongIfFits(bigInteger);
    }

    private static final Long toLongIfFits(BigInteger bigInteger) {
        BigInteger valueOf = BigInteger.valueOf(Long.MAX_VALUE);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        if (bigInteger.compareTo(valueOf) <= 0) {
            return Long.valueOf(bigInteger.longValue());
        }
        return null;
    }
}
