package app.page;

import app.palette.Delay;
import c7.Intrinsics;
import i7.i_2;
import i7.m_2;
import app.parse.h_2;

public final class ModeRangeParser {
    private static final i_2 RANGE = Delay.COMPANION.getRange();

    public static final ModeRangeParser INSTANCE = new ModeRangeParser();

    public final i_2 getRange() {
        return RANGE;
    }

    private ModeRangeParser() {
    }

    /**
     * Falls back to 3 when h_2.h returns null. Otherwise the number goes through m_2.i with RANGE,
     * which is taken from Delay.
     */
    public final int parse(String str) {
        Intrinsics.e(str, "input");
        Integer numberInput = h_2.h(str);
        return (numberInput != null) ? m_2.i(numberInput, RANGE) : 3;
    }
}
