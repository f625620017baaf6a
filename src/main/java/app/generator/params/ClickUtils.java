/*
 * Installs a click listener that runs an action at most once per second for each view and drops
 * clicks that come sooner.
 */
package app.generator.params;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ClickUtils {

    public static final void setDebouncedClick(View view, Function0 action) {
        applyDebouncedClick(view, action);
    }

    private static final void applyDebouncedClick(View view, Function0 action) {
        view.setOnClickListener(new View.OnClickListener() {
            // This starts at zero, so the first click always passes the check.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Ignore clicks within a second of the last handled one
                if (System.currentTimeMillis() - lastClickTime > 1000L) {
                    action.invoke();
                    // The time is stamped after the action returns, so the one-second window
                    // counts from when the action finished.
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }
}
