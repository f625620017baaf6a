/*
 * Immutable settings row for a category heading with a title, a sub flag and an optional custom
 * key. Its identity key is the custom key when one is given, otherwise "category: " followed by
 * the title, so two keyless categories with the same title share a key. Equality and hashing use
 * title, sub and customKey, never the derived key.
 */
package app.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem implements SettingsItem {
    private final String title;
    private final boolean sub;
    private final Object customKey;
    private final Object key;

    public Object getKey() {
        return this.key;
    }

    public CategoryItem(String title, boolean sub, Object customKey) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.sub = sub;
        this.customKey = customKey;
        Object key;
        if (customKey == null) {
            key = "category: " + title;
        } else {
            key = customKey;
        }
        this.key = key;
    }

    // Applies the default arguments selected by the mask bits
    public CategoryItem(String title, boolean sub, Object customKey, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 ignores both passed values, giving sub false and key "category: " +
        // title.
        this(title, (mask & 2) != 0 ? false : sub, (mask & 4) != 0 ? null : customKey);
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getSub() {
        return this.sub;
    }

    public String toString() {
        return "Category(title=" + this.title + ", sub=" + this.sub + ", customKey=" + this.customKey + ')';
    }

    public int hashCode() {
        // Uses 31-multiplier hashing over title, sub and customKey, with a null customKey adding
        // 0, which keeps it consistent with equals.
        int result = (this.title.hashCode() * 31 + Boolean.hashCode(this.sub)) * 31;
        Object customKey = this.customKey;
        return result + (customKey != null ? customKey.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CategoryItem) {
            CategoryItem that = (CategoryItem)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (this.sub != that.sub) {
                return false;
            } else {
                return Intrinsics.areEqual(this.customKey, that.customKey);
            }
        } else {
            return false;
        }
    }
}
