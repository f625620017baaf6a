package app.page;

import b7.l_2;

import c7.s_2;
import c7.t_2;

import app.parse.h_2;

/**
 * Lines this predicate rejects take no position and do not count toward LineList's count.
 */
final class NonBlankPredicate extends t_2 implements l_2 {
    public static final NonBlankPredicate INSTANCE = new NonBlankPredicate();

    NonBlankPredicate() {
        super(1);
    }

    public final Boolean isNotBlank(final String line) {
        s_2.e(line, "it");
        return h_2.o(line);
    }

    @Override
    public Object s(Object o) {
        return isNotBlank((String) o);
    }
}
