package app.page;

import app.palette.Delay;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ModeRangeParser {
    private static final IntRange RANGE = Delay.Companion.getRange();

    public static final ModeRangeParser INSTANCE = new ModeRangeParser();

    public final IntRange getRange() {
        return RANGE;
    }

    private ModeRangeParser() {
    }

    /**
     * Falls back to 3 when toIntOrNull returns null. Otherwise the number goes through coerceIn with RANGE,
     * which is taken from Delay.
     */
    public final int parse(String str) {
        Intrinsics.checkNotNullParameter(str, "input");
        Integer numberInput = StringsKt.toIntOrNull(str);
        return (numberInput != null) ? RangesKt.coerceIn(numberInput, RANGE) : 3;
    }
}
