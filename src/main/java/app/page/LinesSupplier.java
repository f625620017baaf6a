package app.page;

import b7.a_2;

import c7.t_2;

import java.util.List;

import k7.h_2;

/**
 * Builds LineList's lines from text, keeping only those NonBlankPredicate accepts.
 */
final class LinesSupplier extends t_2 implements a_2 {
    final String text;

    LinesSupplier(final String text) {
        super(0);
        this.text = text;
    }

    @Override
    public final List c() {
        return h_2.o(h_2.h(l7.h_2.Q(this.text), NonBlankPredicate.INSTANCE));
    }
}
