package app.page;

import app.palette.SessionLimits;
import c7.Intrinsics;
import i7.i_2;
import i7.m_2;
import app.parse.h_2;

public final class SessionsRangeParser {
    public static final SessionsRangeParser INSTANCE = new SessionsRangeParser();
    private static final i_2 RANGE =  SessionLimits.INSTANCE.getRange();

    public final i_2 getRange() {
        return RANGE;
    }

    private SessionsRangeParser() {
    }

    /**
     * Falls back to 2 when h_2.h returns null. Otherwise applies m_2.i with RANGE, which is taken
     * from SessionLimits.
     */
    public final int parse(String indexStr) {
        Intrinsics.e(indexStr, "input");
        Integer index = h_2.h(indexStr);
        return (index == null) ? 2 : m_2.i(index, RANGE);
    }
}
