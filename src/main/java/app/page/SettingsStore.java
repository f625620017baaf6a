package app.page;

import android.content.SharedPreferences;

import app.context.DelegatesKt;
import app.context.PrefDelegates;

import c7.s_2;

import flow.combine.x_2;

public final class SettingsStore implements SettingsFlows {
    public static final SettingsCompanion Companion = new SettingsCompanion();
    private final x_2 allVarsGenerated;
    private final x_2 fabSize;

    public SettingsStore(SharedPreferences prefs) {
        s_2.e(prefs, "prefs");
        // TrueProvider supplies true for this flag.
        this.allVarsGenerated = DelegatesKt.toMutableProperty(PrefDelegates.booleanPref(prefs, "settings.all_vars_generated", TrueProvider.INSTANCE));
        // Fab size is stored as an int ordinal under "settings.fab_size", converted by
        // OrdinalToFabSize and FabSizeToOrdinal.
        this.fabSize = DelegatesKt.toMutableProperty(PrefDelegates.intPrefDelegate(new PrefsProvider(prefs), "settings.fab_size", new StringToFabSize(), OrdinalToFabSize.INSTANCE, FabSizeToOrdinal.INSTANCE, false));
    }

    public static final class SettingsCompanion {
        private SettingsCompanion() {
        }
    }

    @Override
    public x_2 getFabSize() {
        return this.fabSize;
    }

    @Override
    public x_2 getAllVarsGenerated() {
        return this.allVarsGenerated;
    }
}
