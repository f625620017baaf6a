/*
 * Flattens settings rows, whose groups hold nested items, into one display list. Depending on the
 * flags, it drops empty groups and adds a header per group and dividers around groups. It then
 * counts item keys and throws if any key occurs more than once.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsListKt {
    public static final List buildSettingsList(List list, boolean addDividers, boolean addHeaders, boolean skipEmptyGroups) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        final List settingsList = new ArrayList();
        List rows = list;
        // Keeps every non-group row but only those groups with at least one item, so empty groups
        // get neither a header nor dividers.
        if (skipEmptyGroups) {
            List filteredRows = new ArrayList();
            for (Object element : (Iterable) list) {
                SettingsRow it = (SettingsRow) element;
                if (!(it instanceof GroupItem) || !((GroupItem) it).getItems().isEmpty()) {
                    filteredRows.add(element);
                }
            }
            rows = filteredRows;
        }
        int index = 0;
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            int i = index;
            index++;
            SettingsRow row = (SettingsRow) iterator.next();
            if (row instanceof GroupItem) {
                // A leading divider is added only when something precedes the group and the last
                // entry is not already a divider, which avoids two dividers in a row.
                if (addDividers && settingsList.size() > 0 && !(CollectionsKt.last(settingsList) instanceof DividerItem)) {
                    settingsList.add(new DividerItem("divider before group: " + ((GroupItem) row).getTitle()));
                }
                if (addHeaders) {
                    settingsList.add(new CategoryItem(((GroupItem) row).getTitle(), false, null, 6, null));
                }
                settingsList.addAll(((GroupItem) row).getItems());
                // No trailing divider is added after the final row or before a divider row. With
                // the defaults, rows [item A, group G1, group G2] give A, divider, G1 header, G1
                // items, divider, G2 header, G2 items.
                if (addDividers && i < CollectionsKt.getLastIndex(rows) && !(rows.get(i + 1) instanceof DividerItem)) {
                    settingsList.add(new DividerItem("divider after group: " + ((GroupItem) row).getTitle()));
                }
            } else if (row instanceof SettingsItem) {
                settingsList.add(row);
            }
        }
        // Every item key must occur exactly once in the built list
        Map<Object, Integer> keyCounts = GroupingKt.eachCount(new Grouping() {
            @Override
            public Object keyOf(Object element) {
                return ((SettingsItem) element).getKey();
            }

            @Override
            public Iterator sourceIterator() {
                return settingsList.iterator();
            }
        });
        for (Map.Entry<Object, Integer> entry : keyCounts.entrySet()) {
            Object settingsKey = entry.getKey();
            // Any count other than 1 means a duplicate; two items keyed "x" count 2, and the build
            // fails.
            if (entry.getValue().intValue() != 1) {
                String message = "Duplicated settings item key: " + settingsKey;
                throw new IllegalStateException(message.toString());
            }
        }
        return settingsList;
    }

    /**
     * Bits 1, 2 and 4 mark addDividers, addHeaders and skipEmptyGroups as omitted, and each
     * omitted flag becomes true.
     */
    public static List buildSettingsList$default(List list, boolean addDividers, boolean addHeaders, boolean skipEmptyGroups, int i, Object obj) {
        if ((i & 1) != 0) {
            addDividers = true;
        }
        if ((i & 2) != 0) {
            addHeaders = true;
        }
        if ((i & 4) != 0) {
            skipEmptyGroups = true;
        }
        return buildSettingsList(list, addDividers, addHeaders, skipEmptyGroups);
    }
}
