/*
 * Zero-argument function returning Boolean.TRUE, which SettingsStore passes to the
 * all-variables-generated boolean preference.
 */
package app.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TrueProvider extends Lambda implements Function0 {
    public static final TrueProvider INSTANCE = new TrueProvider();

    TrueProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}
