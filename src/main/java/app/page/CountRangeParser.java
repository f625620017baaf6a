package app.page;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class CountRangeParser {
    private static final IntRange RANGE = new IntRange(5, 50);

    public static final CountRangeParser INSTANCE = new CountRangeParser();

    public final IntRange getRange() {
        return RANGE;
    }

    private CountRangeParser() {
    }

    /**
     * Falls back to 5 when the input is no integer; otherwise coerces it into RANGE (5, 50).
     */
    public final int parse(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        Integer num = StringsKt.toIntOrNull(str);
        return (num == null) ? 5 : RangesKt.coerceIn(num, RANGE);
    }
}
