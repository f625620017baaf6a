/*
 * Appends GroupItem entries to a list supplied by the caller. addSection runs the section's dsl
 * against a fresh ItemCollector over a new list and then pairs that list with the title, while
 * addSectionFromResource defers to SectionScopeKt.sectionFromResource, passing itself as the
 * scope.
 */
package app.settings;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

final class GroupCollector implements SettingsDsl.SectionScope {
    private final List groups;

    public GroupCollector(List groups) {
        super();
        Intrinsics.checkNotNullParameter(groups, "outGroups");
        this.groups = groups;
    }

    public void addGroup(GroupItem group) {
        Intrinsics.checkNotNullParameter(group, "group");
        this.groups.add(group);
    }

    @Override
    public void addSectionFromResource(ComponentCallbacks receiver, int resId, kotlin.jvm.functions.Function1 dsl) {
        SettingsDsl.SectionScope.SectionScopeKt.sectionFromResource(this, receiver, resId, dsl);
    }

    @Override
    public void addSection(String title, kotlin.jvm.functions.Function1 dsl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(dsl, "dsl");

        // Collects the section's items, then adds them as one group
        List items = new ArrayList();
        ItemCollector collector = new ItemCollector(items);
        // The group is added only after dsl returns, so an exception inside dsl leaves no partial
        // group; the GroupItem keeps this list itself rather than a copy.
        dsl.invoke(collector);

        this.addGroup(new GroupItem(title, items));
    }
}
