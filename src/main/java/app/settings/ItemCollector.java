package app.settings;

import android.content.ComponentCallbacks;
import android.graphics.drawable.Drawable;

import c7.Intrinsics;

import java.util.List;

/**
 * Appends items to the caller's list in call order. Only addItem adds directly; the other builders
 * forward to the interface default implementations with this collector as receiver.
 */
final class ItemCollector implements SettingsDsl.SettingsBuilder {
    private final List items;

    public ItemCollector(List items) {
        super();
        Intrinsics.e(items, "outItems");
        this.items = items;
    }

    @Override
    public void addItem(SettingsItem item) {
        Intrinsics.e(item, "item");
        // There is no duplicate check, so two items with equal keys are both kept, in the order
        // added.
        this.items.add(item);
    }

    @Override
    public void addSwitch(String title, boolean checked, boolean enabled, Object customKey, b7.a_2 onCheck) {
        // As with the other builders, the row type created is decided by the interface default,
        // not here.
        SettingsDsl.SettingsBuilder.DefaultImpls.addSwitch(this, title, checked, enabled, customKey, onCheck);
    }

    @Override
    public void addFloatSlider(String title, float value, i7.f_2 range, float step, Drawable icon, boolean enabled, Object customKey, b7.l_2 labelFormatter, b7.l_2 onChange) {
        SettingsDsl.SettingsBuilder.DefaultImpls.addFloatSlider(this, title, value, range, step, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addIntSlider(String title, int value, i7.i_2 range, Drawable icon, boolean enabled, Object customKey, b7.l_2 labelFormatter, b7.l_2 onChange) {
        SettingsDsl.SettingsBuilder.DefaultImpls.addIntSlider(this, title, value, range, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addList(String title, Object value, List values, Drawable icon, boolean enabled, Object customKey, b7.l_2 labelFormatter, b7.l_2 onChange) {
        SettingsDsl.SettingsBuilder.DefaultImpls.addList(this, title, value, values, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addResourceList(ComponentCallbacks receiver, int resId, Object value, List values, Integer icon, boolean enabled, Object customKey, b7.l_2 labelFormatter, b7.l_2 onChange) {
        SettingsDsl.SettingsBuilder.DefaultImpls.addResourceList(this, receiver, resId, value, values, icon, enabled, customKey, labelFormatter, onChange);
    }
}
