/*
 * Builder that collects settings rows into a list supplied by the caller. addItem appends directly
 * to that list. Each typed helper (switch, float slider, int slider, list, resource list) forwards
 * to the matching static function in SettingsDsl.SettingsBuilder.SettingsBuilderKt, passing this
 * collector first and then all of its own arguments.
 */
package app.settings;

import android.content.ComponentCallbacks;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ItemCollector implements SettingsDsl.SettingsBuilder {
    private final List items;

    public ItemCollector(List items) {
        super();
        Intrinsics.checkNotNullParameter(items, "outItems");
        this.items = items;
    }

    @Override
    public void addItem(SettingsItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The list is shared with the creator, for example GroupCollector reads it back once the
        // section dsl has run, so rows appear in call order.
        this.items.add(item);
    }

    @Override
    public void addSwitch(String title, boolean checked, boolean enabled, Object customKey, kotlin.jvm.functions.Function0 onCheck) {
        // No method here checks its parameters before forwarding, unlike ElementCollector.
        SettingsDsl.SettingsBuilder.SettingsBuilderKt.addSwitch(this, title, checked, enabled, customKey, onCheck);
    }

    @Override
    public void addFloatSlider(String title, float value, kotlin.ranges.ClosedFloatingPointRange range, float step, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        // Passing this gives the forwarded function access to addItem, which is the only method
        // here that writes to the list.
        SettingsDsl.SettingsBuilder.SettingsBuilderKt.addFloatSlider(this, title, value, range, step, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addIntSlider(String title, int value, kotlin.ranges.IntRange range, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        SettingsDsl.SettingsBuilder.SettingsBuilderKt.addIntSlider(this, title, value, range, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addList(String title, Object value, List values, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        SettingsDsl.SettingsBuilder.SettingsBuilderKt.addList(this, title, value, values, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addResourceList(ComponentCallbacks receiver, int resId, Object value, List values, Integer icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        SettingsDsl.SettingsBuilder.SettingsBuilderKt.addResourceList(this, receiver, resId, value, values, icon, enabled, customKey, labelFormatter, onChange);
    }
}
