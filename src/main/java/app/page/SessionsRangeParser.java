package app.page;

import app.palette.SessionLimits;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class SessionsRangeParser {
    public static final SessionsRangeParser INSTANCE = new SessionsRangeParser();
    private static final IntRange RANGE =  SessionLimits.INSTANCE.getRange();

    public final IntRange getRange() {
        return RANGE;
    }

    private SessionsRangeParser() {
    }

    /**
     * Falls back to 2 when toIntOrNull returns null. Otherwise applies coerceIn with RANGE, which is taken
     * from SessionLimits.
     */
    public final int parse(String indexStr) {
        Intrinsics.checkNotNullParameter(indexStr, "input");
        Integer index = StringsKt.toIntOrNull(indexStr);
        return (index == null) ? 2 : RangesKt.coerceIn(index, RANGE);
    }
}
