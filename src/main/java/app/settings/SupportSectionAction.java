/*
 * Fills the support section: given the group's builder, it adds the rate, help, contact and
 * privacy rows with default icons and links, then runs the caller's optional block on the same
 * builder.
 */
package app.settings;

import android.content.ComponentCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SupportSectionAction extends Lambda implements Function1 {
    final ComponentCallbacks callbacks;
    final Function1 block;

    SupportSectionAction(ComponentCallbacks callbacks, Function1 block) {
        super(1);
        this.callbacks = callbacks;
        this.block = block;
    }

    @Override
    public Object invoke(Object obj) {
        buildSupportSection((SettingsDsl.SettingsBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void buildSupportSection(SettingsDsl.SettingsBuilder group) {
        Intrinsics.checkNotNullParameter(group, "$this$group");
        // Masks 1 and 3 request the defaults for every optional argument, so each row uses its
        // package-based link, fallback email and standard icon.
        SettingsDsl.INSTANCE.addAll(group, SettingsItems.rateItem$default(SettingsItems.INSTANCE, callbacks, null, 1, null), SettingsItems.helpItem$default(SettingsItems.INSTANCE, callbacks, null, null, 3, null), SettingsItems.supportItem$default(SettingsItems.INSTANCE, callbacks, null, null, 3, null), SettingsItems.privacyItem$default(SettingsItems.INSTANCE, callbacks, null, null, 3, null));
        Function1 bindingBlock = block;
        // The block runs after the built-in rows, so anything it adds comes after them.
        if (bindingBlock != null) {
            bindingBlock.invoke(group);
        }
    }
}
