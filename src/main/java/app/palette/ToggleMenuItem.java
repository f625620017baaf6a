/*
 * Binds a menu item to a boolean stored in default shared preferences and shows one of two icons
 * for the stored state. The stored value is the only state: every read goes to preferences, and a
 * click flips it. After a flip the listener hears the new value and the icon is updated. The
 * binder offers either the default icon pair with a chosen default, or an alternative pair that
 * defaults to checked.
 */
package app.palette;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.R;

public final class ToggleMenuItem {
    private final boolean defaultValue;
    private final String prefKey;
    private final SharedPreferences prefs;
    /**
     * Entry point used in place of the constructor; the new ToggleMenuItem is not returned and
     * stays reachable only through the click listener set on the item.
     */
    public static final ToggleBinder binder = new ToggleBinder(null);

    public static final class ToggleBinder {
        public ToggleBinder(DefaultConstructorMarker marker) {
            this();
        }

        private ToggleBinder() {
        }

        public final void bind(String key, MenuItem item, Context context, ToggleListener callback, boolean defaultValue) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new ToggleMenuItem(key, R.drawable.ic_toggle_on, R.drawable.ic_toggle_off, item, defaultValue, context, callback);
        }

        /**
         * Same as bind, but with the alternative icons and defaultValue fixed to true.
         */
        public final void bindWithAltIcons(String key, MenuItem item, Context context, ToggleListener callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new ToggleMenuItem(key, R.drawable.ic_toggle_on_alt, R.drawable.ic_toggle_off_alt, item, true, context, callback);
        }
    }

    /**
     * checkedIcon is the icon while checked and uncheckedIcon while unchecked. The callback runs once here with the
     * stored state, before any click.
     */
    public ToggleMenuItem(String key, int checkedIcon, int uncheckedIcon, MenuItem item, boolean defaultValue, Context context, ToggleListener callback) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.defaultValue = defaultValue;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The prefix gives each toggle its own preference entry; two items bound with the same key
        // share one stored value.
        this.prefKey = "TOGGLE_ITEM_PREFS_NAME_" + key;
        item.setIcon(isChecked() ? checkedIcon : uncheckedIcon);
        callback.invoke(isChecked());
        item.setOnMenuItemClickListener(clickedItem -> onItemClicked(item, this, callback, checkedIcon, uncheckedIcon, clickedItem));
    }

    /**
     * Flips first, so the callback and the icon both see the new state; returns true, consuming
     * the click even when the ids differ.
     */
    private static final boolean onItemClicked(MenuItem item, ToggleMenuItem toggle, ToggleListener callback, int checkedIcon, int uncheckedIcon, MenuItem clickedItem) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(toggle, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(clickedItem, "clickedItem");
        if (clickedItem.getItemId() == item.getItemId()) {
            toggle.flip();
            callback.invoke(toggle.isChecked());
            item.setIcon(toggle.isChecked() ? checkedIcon : uncheckedIcon);
        }
        return true;
    }

    /**
     * Falls back to defaultValue until the first click writes a value.
     */
    private final boolean isChecked() {
        return this.prefs.getBoolean(this.prefKey, this.defaultValue);
    }

    private final void flip() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the isChecked calls right after already see the flipped value.
        this.prefs.edit().putBoolean(this.prefKey, !isChecked()).apply();
    }

    public interface ToggleListener {
        void invoke(boolean checked);
    }
}
