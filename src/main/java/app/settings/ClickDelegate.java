/*
 * Click listener that ignores the clicked view and calls perform on the stored SettingsActions
 * callback on every click.
 */
package app.settings;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    final SettingsActions callback;

    public ClickDelegate(SettingsActions callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.perform();
    }
}
