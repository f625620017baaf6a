/*
 * Immutable value for one clickable text row: title, optional description and icon, an enabled
 * flag, an optional custom key and a click callback. The key prefers customKey and otherwise
 * becomes "text item: " plus the title. Because the prefix differs from the switch prefix, a text
 * row and a switch with the same title still get distinct keys.
 */
package app.settings;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextItem implements SettingsItem {
    private final boolean enabled;
    private final Drawable icon;
    private final Function0 onClick;
    private final String title;
    private final String desc;
    private final Object customKey;
    private final Object key;

    public TextItem(String title, String desc, Drawable icon, boolean enabled, Object customKey, Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.desc = desc;
        this.icon = icon;
        this.enabled = enabled;
        this.customKey = customKey;
        this.onClick = onClick;
        // A title of "About" with no custom key yields the key "text item: About"; two such rows
        // with the same title collide.
        this.key = customKey == null ? "text item: " + title : customKey;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof TextItem))
            return false;

        TextItem item = (TextItem) other;

        if (!Intrinsics.areEqual(this.title, item.title))
            return false;

        if (!Intrinsics.areEqual(this.desc, item.desc))
            return false;

        if (!Intrinsics.areEqual(this.icon, item.icon))
            return false;

        if (this.enabled != item.enabled)
            return false;
        if (!Intrinsics.areEqual(this.customKey, item.customKey))
            return false;

        // The callback is compared with its own equals, identity for a function object that
        // doesn't override it, so rebuilding a row with a new lambda makes it unequal.
        if (!Intrinsics.areEqual(this.onClick, item.onClick))
            return false;

        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in the same order as equals, using 31 as the multiplier and 0 for null
        // desc, icon or customKey, so items that are equal always hash alike.
        int titleHash = this.title.hashCode();
        String str = this.desc;
        int descHash = (titleHash * 31 + (str == null ? 0 : str.hashCode())) * 31;
        Drawable d = this.icon;
        int iconHash = ((descHash + (d == null ? 0 : d.hashCode())) * 31 + Boolean.hashCode(this.enabled)) * 31;
        Object o = this.customKey;
        return (iconHash + (o != null ? o.hashCode() : 0)) * 31 + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "TextItem(title=" + this.title + ", desc=" + this.desc + ", icon=" + this.icon + ", enabled=" + this.enabled + ", customKey=" + this.customKey + ", onClick=" + this.onClick + ")";
    }

    /**
     * Defaults entry: each set bit of mask replaces one argument. Bit 2 clears desc, 4 clears icon, 8
     * forces enabled to true, and 16 clears customKey. Title and onClick are always taken as
     * passed. For example, mask = 6 gives no description and no icon. The marker is not read.
     */
    public TextItem(String title, String desc, Drawable icon, boolean enabled, Object customKey, Function0 onClick, int mask, DefaultConstructorMarker marker) {
        // enabled is a primitive, so its default comes from the ternary itself.
        this(title, (mask & 2) != 0 ? null : desc, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? true : enabled, (mask & 16) != 0 ? null : customKey, onClick);
    }
}
