/*
 * Adjusts the dialog's window flags when x is invoked.
 */
package tech.dravalia.common.rec;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.b_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DefaultSelectRecVarDialog$onCreateDialog$2 implements DefaultLifecycleObserver {
    /**
     * Must be assigned before x runs, since x dereferences it unconditionally.
     */
    b_2 dialog;

    @Override
    public void x(LifecycleOwner owner) {
        Window window = dialog.getWindow();
        // getWindow may return null before the dialog's window exists.
        if (window != null) {
            // Clearing this flag stops the window's input-method focusability from being inverted.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
