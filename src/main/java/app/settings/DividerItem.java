/*
 * Settings row for a divider that is keyed by its custom key or, when none is given, by the
 * instance itself, so keyless dividers never share a key.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class DividerItem implements SettingsItem {
    private final Object customKey;
    private final Object key;

    public Object getKey() {
        return this.key;
    }

    public DividerItem(Object customKey) {
        super();
        this.customKey = customKey;
        Object key;
        if (customKey == null) {
            // Even so, equals treats two keyless dividers as equal and both hash to 0, because
            // only customKey is compared.
            key = this;
        } else {
            key = customKey;
        }
        this.key = key;
    }

    public String toString() {
        return "Divider(customKey=" + this.customKey + ')';
    }

    public int hashCode() {
        Object customKey = this.customKey;
        return customKey != null ? customKey.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DividerItem) {
            DividerItem that = (DividerItem)other;
            return Intrinsics.areEqual(this.customKey, that.customKey);
        } else {
            return false;
        }
    }
}
