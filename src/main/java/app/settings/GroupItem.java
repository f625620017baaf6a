/*
 * Settings row that pairs a section title with the list of rows collected for it.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GroupItem implements SettingsRow {
    private final String title;
    private final List items;

    public GroupItem(String title, List items) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        // Keeps the list reference as given, so later changes to that list show through getItems,
        // hashCode and equals.
        this.items = items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getItems() {
        return this.items;
    }

    public String toString() {
        return "Group(title=" + this.title + ", items=" + this.items + ')';
    }

    public int hashCode() {
        // Because hashing and equals both use title and items, two groups are equal when their
        // titles match and their lists hold equal rows in the same order.
        return this.title.hashCode() * 31 + this.items.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof GroupItem) {
            GroupItem that = (GroupItem)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.items, that.items);
            }
        } else {
            return false;
        }
    }
}
