/*
 * Function that ignores its string argument and always returns FabSize.M. SettingsStore passes it
 * to the fab size preference delegate.
 */
package app.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringToFabSize extends Lambda implements Function1 {
    public StringToFabSize() {
        super(1);
    }

    public final Enum fromKey(final String key) {
        Intrinsics.checkNotNullParameter(key, "it");
        return SettingsFlows.FabSize.M;
    }

    @Override
    public Object invoke(Object o) {
        return fromKey((String) o);
    }
}
