/*
 * Tells the page list adapter which items use the mode card delegate: true only for ModeItem,
 * whatever the list or position, though the list must still be non-null.
 */
package app.pagelist;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModeMatcher extends Lambda implements Function3 {
    public ModeMatcher() {
        super(3);
    }

    public final Boolean matches(final Object listItem, final List list, final int n) {
        Intrinsics.checkNotNullParameter(list, "$noName_1");
        return listItem instanceof PageListItem.ModeItem;
    }

    @Override
    public Object invoke(final Object o, final Object o1, final Object o2) {
        return matches(o, (List) o1, ((Number) o2).intValue());
    }
}
