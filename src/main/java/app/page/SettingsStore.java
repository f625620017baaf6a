/*
 * Backs both settings flows with SharedPreferences entries: a boolean under
 * settings.all_vars_generated and an int under settings.fab_size. toMutableProperty turns each
 * preference delegate into a MutableStateFlow, which the getters return unchanged.
 */
package app.page;

import android.content.SharedPreferences;

import app.context.DelegatesKt;
import app.context.PrefDelegates;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsStore implements SettingsFlows {
    public static final SettingsCompanion Companion = new SettingsCompanion();
    private final MutableStateFlow allVarsGenerated;
    private final MutableStateFlow fabSize;

    public SettingsStore(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.allVarsGenerated = DelegatesKt.toMutableProperty(PrefDelegates.booleanPref(prefs, "settings.all_vars_generated", TrueProvider.INSTANCE));
        // The size is kept as an int. OrdinalToFabSize maps an int to a size, FabSizeToOrdinal
        // maps a size back to its int, and StringToFabSize yields M for any string.
        this.fabSize = DelegatesKt.toMutableProperty(PrefDelegates.intPrefDelegate(new PrefsProvider(prefs), "settings.fab_size", new StringToFabSize(), OrdinalToFabSize.INSTANCE, FabSizeToOrdinal.INSTANCE, false));
    }

    public static final class SettingsCompanion {
        private SettingsCompanion() {
        }
    }

    @Override
    public MutableStateFlow getFabSize() {
        return this.fabSize;
    }

    @Override
    public MutableStateFlow getAllVarsGenerated() {
        return this.allVarsGenerated;
    }
}
