package app.page;

import v6.a_2;
import v6.b_2;

/**
 * PagesDbHelper stores List as page_type 0 and NumSession as 1.
 */
public enum PageType {
    List,
    NumSession;

    private static final a_2 entries = b_2.a(values());
}
