/*
 * Immutable settings row for a float slider, made up of a title, current value, range, step,
 * optional icon, enabled flag, optional custom key, optional label formatter and a required change
 * callback. Its key is the custom key when one is supplied, otherwise "slider item: " followed by
 * the title, so two keyless sliders with the same title share a key. Equality and hashing cover
 * every constructor field but not the derived key.
 */
package app.settings;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class SliderItem implements SettingsItem {
    private final String title;
    private final float value;
    /**
     * range must be non-null; value and step are stored without being compared against it.
     */
    private final kotlin.ranges.ClosedFloatingPointRange range;
    private final float step;
    private final Drawable icon;
    private final boolean enabled;
    private final Object customKey;
    /**
     * May be null; onChange may not, as the constructor checks it.
     */
    private final kotlin.jvm.functions.Function1 labelFormatter;
    private final kotlin.jvm.functions.Function1 onChange;
    private final Object key;

    public Object getKey() {
        return this.key;
    }

    public SliderItem(String title, float value, kotlin.ranges.ClosedFloatingPointRange range, float step, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.title = title;
        this.value = value;
        this.range = range;
        this.step = step;
        this.icon = icon;
        this.enabled = enabled;
        this.customKey = customKey;
        this.labelFormatter = labelFormatter;
        this.onChange = onChange;
        Object key;
        if (customKey == null) {
            // For example, title "Volume" with no custom key gives the key "slider item: Volume".
            key = "slider item: " + title;
        } else {
            key = customKey;
        }
        this.key = key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final float getValue() {
        return this.value;
    }

    public final kotlin.ranges.ClosedFloatingPointRange getRange() {
        return this.range;
    }

    public final float getStep() {
        return this.step;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final kotlin.jvm.functions.Function1 getLabelFormatter() {
        return this.labelFormatter;
    }

    public final kotlin.jvm.functions.Function1 getOnChange() {
        return this.onChange;
    }

    public String toString() {
        return "SliderItem(title=" + this.title + ", value=" + this.value + ", range=" + this.range + ", step=" + this.step + ", icon=" + this.icon + ", enabled=" + this.enabled + ", customKey=" + this.customKey + ", labelFormatter=" + this.labelFormatter + ", onChange=" + this.onChange + ')';
    }

    public int hashCode() {
        // Floats hash by their bit pattern through floatToIntBits, which matches the Float.compare
        // checks in equals; 0.0f and -0.0f therefore hash differently and compare unequal.
        int result = (this.title.hashCode() * 31 + Float.floatToIntBits(this.value)) * 31 + this.range.hashCode();
        result = (result * 31 + Float.floatToIntBits(this.step)) * 31;
        Drawable icon = this.icon;
        // The nullable fields icon, customKey and labelFormatter each add 0 when null.
        result = ((result + (icon != null ? icon.hashCode() : 0)) * 31 + Boolean.hashCode(this.enabled)) * 31;
        Object customKey = this.customKey;
        result = (result + (customKey != null ? customKey.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1 labelFormatter = this.labelFormatter;
        return (result + (labelFormatter != null ? labelFormatter.hashCode() : 0)) * 31 + this.onChange.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof SliderItem) {
            SliderItem that = (SliderItem)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (Float.compare(this.value, that.value) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.range, that.range)) {
                return false;
            } else if (Float.compare(this.step, that.step) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, that.icon)) {
                return false;
            } else if (this.enabled != that.enabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.customKey, that.customKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.labelFormatter, that.labelFormatter)) {
                return false;
            } else {
                // Function objects are compared with their own equals, so whether two items are
                // equal depends on how onChange and labelFormatter define equality.
                return Intrinsics.areEqual(this.onChange, that.onChange);
            }
        } else {
            return false;
        }
    }
}
