package app.settings;

import android.content.ComponentCallbacks;

import c7.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends GroupItems to the list the caller passes in, with no copying. That list may be shared
 * with other collectors.
 */
final class GroupCollector implements SettingsDsl.SectionScope {
    private final List groups;

    public GroupCollector(List groups) {
        super();
        Intrinsics.e(groups, "outGroups");
        this.groups = groups;
    }

    public void addGroup(GroupItem group) {
        Intrinsics.e(group, "group");
        this.groups.add(group);
    }

    @Override
    public void addSectionFromResource(ComponentCallbacks receiver, int resId, b7.l_2 dsl) {
        // Forwards to the interface default implementation with this collector as receiver.
        SettingsDsl.SectionScope.DefaultImpls.addSectionFromResource(this, receiver, resId, dsl);
    }

    @Override
    public void addSection(String title, b7.l_2 dsl) {
        Intrinsics.e(title, "title");
        Intrinsics.e(dsl, "dsl");

        // Collects the section's items, then adds them as one group
        List items = new ArrayList();
        ItemCollector collector = new ItemCollector(items);
        // The block runs before the group is created. GroupItem keeps this same list, so later
        // additions to it show up in the group.
        dsl.s(collector);

        this.addGroup(new GroupItem(title, items));
    }
}
