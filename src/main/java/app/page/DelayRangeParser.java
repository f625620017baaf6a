package app.page;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class DelayRangeParser {
    public static final DelayRangeParser INSTANCE = new DelayRangeParser();

    private static final IntRange DELAY_RANGE = new IntRange(2, 100);
    private static final IntRange TYPE_RANGE = new IntRange(0, 100);


    private DelayRangeParser() {
    }

    public final IntRange getTypeRange() {
        return TYPE_RANGE;
    }

    public final IntRange getDelayRange() {
        return DELAY_RANGE;
    }

    /**
     * Falls back to 1 when the input is no integer; otherwise coerces it into TYPE_RANGE (0, 100).
     */
    public final int parseType(String str) {
        Intrinsics.checkNotNullParameter(str, "input");
        Integer num = StringsKt.toIntOrNull(str);
        return (num == null) ? 1 : RangesKt.coerceIn(num, TYPE_RANGE);
    }

    /**
     * Falls back to 9 when the input is no integer; otherwise coerces it into DELAY_RANGE (2, 100).
     */
    public final int parseDelay(String str) {
        Intrinsics.checkNotNullParameter(str, "input");
        Integer num = StringsKt.toIntOrNull(str);
        return (num == null) ? 9 : RangesKt.coerceIn(num, DELAY_RANGE);
    }
}
