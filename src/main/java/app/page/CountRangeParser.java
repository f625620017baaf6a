package app.page;

import c7.Intrinsics;
import i7.i_2;
import i7.m_2;
import app.parse.h_2;

public final class CountRangeParser {
    private static final i_2 RANGE = new i_2(5, 50);

    public static final CountRangeParser INSTANCE = new CountRangeParser();

    public final i_2 getRange() {
        return RANGE;
    }

    private CountRangeParser() {
    }

    /**
     * Falls back to 5 when h_2.h returns null; otherwise applies m_2.i with RANGE (5, 50).
     */
    public final int parse(String str) {
        Intrinsics.e(str, "s");
        Integer num = h_2.h(str);
        return (num == null) ? 5 : m_2.i(num, RANGE);
    }
}
