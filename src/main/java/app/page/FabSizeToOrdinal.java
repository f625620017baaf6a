package app.page;

import b7.l_2;

import c7.s_2;
import c7.t_2;

public final class FabSizeToOrdinal extends t_2 implements l_2 {
    public static final FabSizeToOrdinal INSTANCE = new FabSizeToOrdinal();

    public FabSizeToOrdinal() {
        super(1);
    }

    /**
     * This is the inverse of OrdinalToFabSize: S gives 0, M gives 1 and L gives 2.
     */
    public final Integer toOrdinal(final Enum size) {
        s_2.e(size, "it");
        return size.ordinal();
    }

    @Override
    public Object s(Object o) {
        return toOrdinal((Enum) o);
    }
}
