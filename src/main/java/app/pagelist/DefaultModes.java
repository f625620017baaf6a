/*
 * Holds the fixed set of five mode cards, types 0 to 4, each pairing an icon and a title with
 * position 0. Types 0 and 1 are the two that ModeDelegate gives an add action.
 */
package app.pagelist;

import app.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DefaultModes {
    private static final List<PageListItem.ModeItem> modes;

    static {
        modes = CollectionsKt.listOf(new PageListItem.ModeItem[] { new PageListItem.ModeItem(0, R.drawable.ic_num_session, R.string.mode_num_session, 0), new PageListItem.ModeItem(1, R.drawable.ic_list, R.string.mode_list, 0), new PageListItem.ModeItem(2, R.drawable.ic_mode_2, R.string.mode_2, 0), new PageListItem.ModeItem(3, R.drawable.ic_mode_3, R.string.mode_3, 0), new PageListItem.ModeItem(4, R.drawable.ic_mode_4, R.string.mode_4, 0) });
    }

    public static final List<PageListItem.ModeItem> getModes() {
        return modes;
    }
}
