/*
 * Converts a FabSize value to its ordinal as an Integer, so the size can be kept as an int.
 * INSTANCE is the shared converter.
 */
package app.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FabSizeToOrdinal extends Lambda implements Function1 {
    public static final FabSizeToOrdinal INSTANCE = new FabSizeToOrdinal();

    public FabSizeToOrdinal() {
        super(1);
    }

    /**
     * Example: S gives 0, M gives 1 and L gives 2, which are the same indexes OrdinalToFabSize
     * reads back.
     */
    public final Integer toOrdinal(final Enum size) {
        Intrinsics.checkNotNullParameter(size, "it");
        return size.ordinal();
    }

    @Override
    public Object invoke(Object o) {
        return toOrdinal((Enum) o);
    }
}
