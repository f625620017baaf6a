/*
 * Click handler for the theme row. Invoking it shows a newly created ThemePickerDialog through
 * showDialog on the captured callbacks.
 */
package app.settings;

import android.content.ComponentCallbacks;

import app.context.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThemePickerAction extends Lambda implements Function0 {
    final ComponentCallbacks $this_themeItem;

    ThemePickerAction(ComponentCallbacks $this_themeItem) {
        super(0);
        this.$this_themeItem = $this_themeItem;
    }

    @Override
    public Object invoke() {
        showThemePicker();
        return Unit.INSTANCE;
    }

    public final void showThemePicker() {
        // A new dialog instance is created on each click, so no dialog state carries over between
        // taps.
        FragmentExtensionsKt.showDialog($this_themeItem, new ThemePickerDialog(), true, null, 4, null);
    }
}
