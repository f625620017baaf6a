package app.page;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

public final class DecimalRange implements TextLines {

    private final BigDecimal from;
    private final BigDecimal to;
    private final BigInteger count;

    /**
     * Static holder whose getters return the shared ONE and TEN constants that defaultFrom and
     * defaultTo hand out.
     */
    public static final RangeBounds COMPANION = new RangeBounds(null);

    public DecimalRange(BigDecimal from, BigDecimal to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.from = from;
        this.to = to;
        // The order of the bounds does not matter: only the absolute difference is used here, and
        // getLine always starts from the smaller bound.
        BigDecimal diff = from.subtract(to);
        Intrinsics.checkNotNullExpressionValue(diff, "subtract(...)");
        BigDecimal abs = diff.abs();
        int scale = Math.max(from.scale(), to.scale());
        // Shifting by the larger scale turns the gap into a whole number of steps, so toBigInteger
        // drops nothing. One is added because both ends count. Example: |1.5 − 1.25| = 0.25,
        // scaled by 10^2 is 25, so the count is 26.
        this.count = abs.scaleByPowerOfTen(scale)
                        .toBigInteger()
                        .add(BigInteger.ONE);
    }

    @Override
    public BigDecimal getLine(BigInteger pos) {
        Intrinsics.checkNotNullParameter(pos, "pos");
        // pos is added as pos × 10^-scale, so pos 3 at scale 2 adds 0.03 to minOf(from, to).
        // UNLIMITED keeps the sum exact.
        BigDecimal random = (
                        ((BigDecimal) ComparisonsKt.minOf(from, to))
                                .add(
                                        new BigDecimal(
                                                pos,
                                                Math.max(from.scale(), to.scale()),
                                                MathContext.UNLIMITED
                                        )
                                )
        );
        Intrinsics.checkNotNullExpressionValue(random, "add(...)");
        return random;

    }

    public final BigDecimal getFrom() {
        return from;
    }

    public final BigDecimal getTo() {
        return to;
    }

    @Override
    public BigInteger getCount() {
        return count;
    }

    public static final class RangeBounds {
        public RangeBounds(DefaultConstructorMarker marker) {
            this();
        }

        private RangeBounds() {}

        public final BigDecimal getOne() {
            return DecimalRange.getOne();
        }

        public final BigDecimal getTen() {
            return DecimalRange.getTen();
        }
    }

    /** The From bound when none is stored or it does not parse. */
    public static final BigDecimal defaultFrom() {
        return getOne();
    }

    /** The To bound when none is stored or it does not parse. */
    public static final BigDecimal defaultTo() {
        return getTen();
    }

    private static final BigDecimal one = BigDecimal.ONE;

    public static final BigDecimal getOne() {
        return one;
    }

    private static final BigDecimal ten = BigDecimal.TEN;

    public static final BigDecimal getTen() {
        return ten;
    }
}
