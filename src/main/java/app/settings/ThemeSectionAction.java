/*
 * Fills the theme section: it adds one theme row for the stored ThemeMode, with the default theme
 * icon, then passes the builder to the caller's block if one was given.
 */
package app.settings;

import android.content.ComponentCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThemeSectionAction extends Lambda implements Function1 {
    final ComponentCallbacks callbacks;
    final Function1 block;
    final ThemeMode theme;

    ThemeSectionAction(ThemeMode theme, Function1 block, ComponentCallbacks callbacks) {
        super(1);
        this.theme = theme;
        this.block = block;
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke(Object obj) {
        buildThemeSection((SettingsDsl.SettingsBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void buildThemeSection(SettingsDsl.SettingsBuilder group) {
        Intrinsics.checkNotNullParameter(group, "$this$group");
        // Mask 2 marks the icon as omitted, so the row gets ic_theme.
        group.addItem(SettingsItems.themeItem$default(SettingsItems.INSTANCE, callbacks, theme, null, 2, null));
        Function1 bindingBlock = block;
        // A null block is allowed, and the section then holds only the theme row.
        if (bindingBlock != null) {
            bindingBlock.invoke(group);
        }
    }
}
