package app.page;

import c7.Intrinsics;
import i7.i_2;
import i7.m_2;
import app.parse.h_2;

public final class DelayRangeParser {
    public static final DelayRangeParser INSTANCE = new DelayRangeParser();

    private static final i_2 DELAY_RANGE = new i_2(2, 100);
    private static final i_2 TYPE_RANGE = new i_2(0, 100);


    private DelayRangeParser() {
    }

    public final i_2 getTypeRange() {
        return TYPE_RANGE;
    }

    public final i_2 getDelayRange() {
        return DELAY_RANGE;
    }

    /**
     * Falls back to 1 when h_2.h returns null; otherwise applies m_2.i with TYPE_RANGE (0, 100).
     */
    public final int parseType(String str) {
        Intrinsics.e(str, "input");
        Integer num = h_2.h(str);
        return (num == null) ? 1 : m_2.i(num, TYPE_RANGE);
    }

    /**
     * Falls back to 9 when h_2.h returns null; otherwise applies m_2.i with DELAY_RANGE (2, 100).
     */
    public final int parseDelay(String str) {
        Intrinsics.e(str, "input");
        Integer num = h_2.h(str);
        return (num == null) ? 9 : m_2.i(num, DELAY_RANGE);
    }
}
