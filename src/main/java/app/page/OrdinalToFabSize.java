package app.page;

import b7.l_2;

import c7.t_2;

public final class OrdinalToFabSize extends t_2 implements l_2 {
    public static final OrdinalToFabSize INSTANCE = new OrdinalToFabSize();

    public OrdinalToFabSize() {
        super(1);
    }

    /**
     * An ordinal outside 0 to 2 throws ArrayIndexOutOfBoundsException. values() builds a new array
     * on each call.
     */
    public final Enum fromOrdinal(final int ordinal) {
        return SettingsFlows.FabSize.values()[ordinal];
    }

    @Override
    public Object s(Object o) {
        return fromOrdinal(((Number) o).intValue());
    }
}
