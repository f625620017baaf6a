/*
 * Immutable value for one switch row, holding title, checked and enabled state, an optional custom
 * key, a check callback, and a key that identifies the row. The key is the custom key when one is
 * given; otherwise it is a string built from the title. Two switches with the same title and no
 * custom key therefore share one key.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchItem implements SettingsItem {
    private final boolean checked;
    private final boolean enabled;
    private final Function0 onCheck;
    private final String title;
    private final Object customKey;
    private final Object key;

    public SwitchItem(String title, boolean checked, boolean enabled, Object customKey, Function0 onCheck) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onCheck, "onCheck");
        this.title = title;
        this.checked = checked;
        this.enabled = enabled;
        this.customKey = customKey;
        this.onCheck = onCheck;
        // A title of "Sound" with no custom key gives the key "switch item: Sound".
        this.key = customKey == null ? "switch item: " + title : customKey;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Function0 getOnCheck() {
        return this.onCheck;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof SwitchItem))
            return false;

        SwitchItem item = (SwitchItem) other;
        if (!Intrinsics.areEqual(this.title, item.title))
            return false;

        if (this.checked != item.checked)
            return false;

        if (this.enabled != item.enabled)
            return false;

        if (!Intrinsics.areEqual(this.customKey, item.customKey))
            return false;

        if (!Intrinsics.areEqual(this.onCheck, item.onCheck))
            return false;

        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes the same fields as equals with the multiplier 31, counting a null customKey as 0,
        // so equal items hash alike.
        int result = ((this.title.hashCode() * 31 + Boolean.hashCode(this.checked)) * 31 + Boolean.hashCode(this.enabled)) * 31;
        Object o = this.customKey;
        return (result + (o == null ? 0 : o.hashCode())) * 31 + this.onCheck.hashCode();
    }

    @Override
    public String toString() {
        return "SwitchItem(title=" + this.title + ", checked=" + this.checked + ", enabled=" + this.enabled + ", customKey=" + this.customKey + ", onCheck=" + this.onCheck + ")";
    }
}
