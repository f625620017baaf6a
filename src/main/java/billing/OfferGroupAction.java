/*
 * One-argument callback that fills a settings group. It first adds the offer row built for the
 * held host and offer type, then runs the caller's optional binding block on the same builder, so
 * any rows the caller adds come after the offer row.
 */
package billing;

import android.content.ComponentCallbacks;

import app.settings.SettingsDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OfferGroupAction extends Lambda implements Function1 {
    final ComponentCallbacks callbacks;
    final Function1 block;
    final OfferType offerType;

    OfferGroupAction(ComponentCallbacks componentCallbacks, OfferType offerType, Function1 bindingBlock) {
        super(1);
        this.callbacks = componentCallbacks;
        this.offerType = offerType;
        this.block = bindingBlock;
    }

    public final void fillGroup(SettingsDsl.SettingsBuilder settingsBuilder) {
        Intrinsics.checkNotNullParameter(settingsBuilder, "$this$group");
        // The row is null when the offer type is null or LegacyInapp, and addIfNotNull receives it
        // as is.
        SettingsDsl.INSTANCE.addIfNotNull(settingsBuilder, OfferBuilder.INSTANCE.buildForSubscription(this.callbacks, this.offerType));
        Function1 bindingBlock = this.block;
        if (bindingBlock != null) {
            bindingBlock.invoke(settingsBuilder);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        fillGroup((SettingsDsl.SettingsBuilder) obj);
        return Unit.INSTANCE;
    }
}
