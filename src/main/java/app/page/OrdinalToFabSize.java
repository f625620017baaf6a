/*
 * Turns a stored int back into a FabSize by indexing values(), which is the reverse of
 * FabSizeToOrdinal.
 */
package app.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class OrdinalToFabSize extends Lambda implements Function1 {
    public static final OrdinalToFabSize INSTANCE = new OrdinalToFabSize();

    public OrdinalToFabSize() {
        super(1);
    }

    /**
     * 0 gives S, 1 gives M and 2 gives L. Any index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Enum fromOrdinal(final int ordinal) {
        return SettingsFlows.FabSize.values()[ordinal];
    }

    @Override
    public Object invoke(Object o) {
        return fromOrdinal(((Number) o).intValue());
    }
}
