/*
 * Picks random colors from the app's palette resource and avoids an immediate repeat. The palette
 * is loaded at construction and loaded again on each configuration change, so picks follow the
 * current resources.
 */
package app.palette;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class RandomColorPicker {
    private final Application app;
    private int[] colors;
    /**
     * Zero until the first pick, so a palette entry of value 0 cannot be returned by the first
     * call.
     */
    private int lastColor;

    public RandomColorPicker(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.colors = ColorLoaderKt.loadColors(app);
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override // android.content.ComponentCallbacks
            public void onConfigurationChanged(Configuration newConfig) {
                Intrinsics.checkNotNullParameter(newConfig, "newConfig");
                RandomColorPicker.this.colors = ColorLoaderKt.loadColors(RandomColorPicker.this.app);
            }

            @Override // android.content.ComponentCallbacks
            public void onLowMemory() {
            }
        });
    }

    // Never returns the same color twice in a row.
    public final int pickNext() {
        int[] iArr = this.colors;
        int next;
        do {
            // The loop ends only if the palette holds some color other than lastColor, and an
            // empty palette makes nextInt throw.
            next = iArr[new Random().nextInt(iArr.length)];
        } while (next == this.lastColor);
        this.lastColor = next;
        return next;
    }
}
