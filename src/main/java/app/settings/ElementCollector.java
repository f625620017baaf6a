/*
 * Single builder that implements the section, builder and section-scope interfaces of SettingsDsl
 * and writes into one list supplied by the caller. Item calls go to an ItemCollector and section
 * calls go to a GroupCollector, and both are created over that same list, so single items and
 * GroupItem sections end up interleaved in call order. Each forwarding method first rejects null
 * for its required parameters with Intrinsics.checkNotNullParameter, then passes every argument on
 * unchanged.
 */
package app.settings;

import android.content.ComponentCallbacks;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ElementCollector implements SettingsDsl.SettingsSection, SettingsDsl.SettingsBuilder, SettingsDsl.SectionScope {
    /**
     * Holds the same list reference as elements, so rows it adds land in the caller's list
     * directly.
     */
    private final ItemCollector itemCollector;
    private final GroupCollector groupCollector;
    private final List elements;

    public ElementCollector(List elements) {
        super();
        // A null list fails here, and the error names the parameter outElements.
        Intrinsics.checkNotNullParameter(elements, "outElements");
        this.elements = elements;
        this.itemCollector = new ItemCollector(elements);
        this.groupCollector = new GroupCollector(elements);
    }

    @Override
    public void addItem(SettingsItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemCollector.addItem(item);
    }

    @Override
    public void addFloatSlider(String title, float value, kotlin.ranges.ClosedFloatingPointRange range, float step, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        // icon, customKey and labelFormatter may be null; only title, range and onChange are
        // required.
        this.itemCollector.addFloatSlider(title, value, range, step, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addIntSlider(String title, int value, kotlin.ranges.IntRange range, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.itemCollector.addIntSlider(title, value, range, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addList(String title, Object value, List values, Drawable icon, boolean enabled, Object customKey, kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Unlike the slider methods, the current value must also be non-null here.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.itemCollector.addList(title, value, values, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addResourceList(ComponentCallbacks receiver, int resId, Object value, List values, Integer icon, boolean enabled, Object customKey,
    kotlin.jvm.functions.Function1 labelFormatter, kotlin.jvm.functions.Function1 onChange) {
        // receiver is checked under the name <this>; resId is passed on without any check.
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.itemCollector.addResourceList(receiver, resId, value, values, icon, enabled, customKey, labelFormatter, onChange);
    }

    @Override
    public void addSectionFromResource(ComponentCallbacks receiver, int resId, kotlin.jvm.functions.Function1 dsl) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(dsl, "dsl");
        // Adds the section to the same list that single items go into, at the point of this call.
        this.groupCollector.addSectionFromResource(receiver, resId, dsl);
    }

    @Override
    public void addSection(String title, kotlin.jvm.functions.Function1 listDsl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(listDsl, "dsl");
        // The lambda is checked under the name dsl even though the parameter is listDsl.
        this.groupCollector.addSection(title, listDsl);
    }

    @Override
    public void addSwitch(String title, boolean checked, boolean enabled, Object customKey, kotlin.jvm.functions.Function0 onCheck) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onCheck, "onCheck");
        this.itemCollector.addSwitch(title, checked, enabled, customKey, onCheck);
    }
}
