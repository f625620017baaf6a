/*
 * Page kinds; stored as page_type 0 (List) or 1 (NumSession).
 */
package app.page;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageType {
    List,
    NumSession;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
