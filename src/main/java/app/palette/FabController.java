/*
 * Owns one floating action button. Construction wires the click handler and bottom system-bar
 * inset handling, and the setters change its animated visibility, enabled state and size.
 */
package app.palette;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.page.SettingsFlows;

import app.context.ViewExtensionsKt;

import app.visibility.VisibilityHelper;

import kotlin.jvm.functions.Function0;

public final class FabController {
    private final FloatingActionButton fab;

    public FabController(FloatingActionButton fab, Function0 onGenerate) {
        Intrinsics.checkNotNullParameter(fab, "fab");
        Intrinsics.checkNotNullParameter(onGenerate, "onGenerate");
        this.fab = fab;
        FabAnimationsKt.setOnTriggerClick(fab, onGenerate);
        ViewExtensionsKt.onInsetsFromSystemBars(fab, FabInsetsHandler.INSTANCE);
    }

    public final void setVisible(boolean visible) {
        ViewExtensionsKt.animateFabVisibility(this.fab, visible);
    }

    public final void setEnabled(boolean enabled) {
        VisibilityHelper.setEnabled(this.fab, enabled);
    }

    public final void setSize(SettingsFlows.FabSize size) {
        Intrinsics.checkNotNullParameter(size, "size");
        // getDimension returns pixels as a float, truncated here; the icon is capped at half the
        // button, so 56 px gives 28 px.
        int dimension = (int) this.fab.getContext().getResources().getDimension(size.getDimenRes());
        this.fab.setCustomSize(dimension);
        this.fab.setMaxImageSize(dimension / 2);
    }
}
