package app.page;

import b7.a_2;

import c7.t_2;

/**
 * This is a zero-argument supplier that always returns true. It is shared through INSTANCE.
 */
final class TrueProvider extends t_2 implements a_2 {
    public static final TrueProvider INSTANCE = new TrueProvider();

    TrueProvider() {
        super(0);
    }

    @Override
    public final Boolean c() {
        return Boolean.TRUE;
    }
}
