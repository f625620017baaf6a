/*
 * Assembles the settings list adapter: an AsyncListDifferDelegationAdapter that pairs a key-based
 * item differ with an AdapterDelegatesManager holding the item delegates created by
 * AdapterDelegates.
 */
package app.settings;

import androidx.recyclerview.widget.DiffUtil;

import app.recycler.ui.DiffUtils;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

public abstract class SettingsPageKt {

    /**
     * Defaults entry: when bit 1 of len is set, duration is replaced by 300; otherwise the given
     * duration, possibly null, is used. marker is not read.
     */
    public static /* synthetic */ AsyncListDifferDelegationAdapter createPage$default(
            AdapterDelegates delegates,
            Integer duration,
            int len,
            Object marker) {
        return (len & 1) != 0 ? createPage(delegates, 300) : createPage(delegates, duration);
    }

    public static AsyncListDifferDelegationAdapter createPage(AdapterDelegates delegates, Integer duration) {
        Intrinsics.checkNotNullParameter(delegates, "<this>");
        return new AsyncListDifferDelegationAdapter(
            createItemDiffer(delegates),
            buildItems(delegates, duration));
    }

    /**
     * Registers the delegates in a fixed order. The manager checks delegates in registration
     * order, so reordering can change which delegate handles an item. Each delegate that takes a
     * duration gets the same one.
     */
    public static AdapterDelegatesManager buildItems(AdapterDelegates delegates, Integer duration) {
        Intrinsics.checkNotNullParameter(delegates, "<this>");

        // 8 is only the starting size; the category spread can add more entries.
        SpreadBuilder spreadBuilder = new SpreadBuilder(8);
        spreadBuilder.add(delegates.createDividerDelegate());
        spreadBuilder.addSpread(delegates.createCategoryDelegates());
        spreadBuilder.add(delegates.createButtonTextDelegate());
        spreadBuilder.add(delegates.createCheckOnlyDelegate(duration));
        spreadBuilder.add(delegates.createSliderValueDelegate(duration));
        spreadBuilder.add(delegates.createSliderDelegate(duration));
        spreadBuilder.add(delegates.createFalseDelegate());
        spreadBuilder.add(delegates.createCheckDelegate(duration, null));

        return new AdapterDelegatesManager(
            (AdapterDelegate[]) spreadBuilder.toArray(new AdapterDelegate[spreadBuilder.size()]));
    }

    public static DiffUtil.ItemCallback createItemDiffer(AdapterDelegates delegates) {
        Intrinsics.checkNotNullParameter(delegates, "<this>");

        // The first lambda ignores its inputs and returns a constant string. Items are matched by
        // getKey, so every list entry must be a SettingsItem or the cast throws
        // ClassCastException.
        return DiffUtils.INSTANCE.itemCallbackWithKey(
            (Object receiver, Object it) -> "settings_list",
            (item) -> ((SettingsItem) item).getKey());
    }
}
