/*
 * Models the two kinds of saved page as value objects: a list page carrying free text, and a
 * number-session page carrying its from and to bounds as strings. Each subclass keeps its own
 * title, creation time and id and answers the abstract getters from them. equals, hashCode and
 * toString use every stored field, so two pages with the same id but different text are unequal.
 * PagesDbHelper builds these from Pages rows and turns them back into rows.
 */
package app.page;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sealed, so only ListPage and NumSessionPage can extend it; PagesDbHelper relies on this when it
 * treats any Page that is not a ListPage as a NumSessionPage.
 */
public abstract sealed class Page permits Page.ListPage, Page.NumSessionPage {
    private final String title;
    private final long creationTime;
    private final long id;

    /**
     * The marker argument is ignored and only routes subclasses to the private constructor.
     */
    public Page(String title, long date, long pageId, DefaultConstructorMarker marker) {
        this(title, date, pageId);
    }

    private Page(String title, long date, long pageId) {
        this.title = title;
        this.creationTime = date;
        this.id = pageId;
    }

    public abstract String getTitle();

    public abstract long getCreationTime();

    public abstract long getId();

    /**
     * A page whose data is a text block; PagesDbHelper stores it unchanged in the data column with
     * type code 0.
     */
    public static final class ListPage extends Page {
        private final String data;
        private final String title;
        private final long creationTime;
        private final long id;

        public ListPage(String title,
                        String data,
                        long date,
                        long pageId) {
            super(title, date, pageId, null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(data, "data");
            this.title = title;
            this.data = data;
            this.creationTime = date;
            this.id = pageId;
        }

        public ListPage(String title,
                        String data,
                        long date,
                        long pageId,
                        int mask,
                        DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 8 of mask replaces the id with 0.
            this(title, data, date, (mask & 8) != 0 ? 0L : pageId);
        }

        public final String getData() {
            return this.data;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public long getCreationTime() {
            return this.creationTime;
        }

        @Override
        public long getId() {
            return this.id;
        }



        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ListPage)) return false;

            ListPage listPage = (ListPage) obj;
            // Titles and data are compared with Intrinsics.areEqual, which accepts null on either
            // side, while time and id compare by value.
            if (!Intrinsics.areEqual(this.title, listPage.title)) return false;
            if (!Intrinsics.areEqual(this.data, listPage.data)) return false;
            if (this.creationTime != listPage.creationTime) return false;
            return this.id == listPage.id;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold over title, data, creation time and id, in the same field order
            // as equals; Long.hashCode mixes the upper and lower 32 bits of each long.
            int result = title.hashCode() * 31;
            result = ((result + data.hashCode()) * 31 + Long.hashCode(creationTime)) * 31 + Long.hashCode(id);

            return result;
        }

        @Override
        public String toString() {
            return "ListPage(title=" + this.title + ", data=" + this.data + ", creationTime=" + this.creationTime + ", id=" + this.id + ")";
        }
    }

    /**
     * A page defined by two bound strings. When stored they are joined as "from to" and split back
     * on the first space, so a bound must contain no space for the round trip to give the same
     * values.
     */
    public static final class NumSessionPage extends Page {
        private final String title;
        private final String from;
        private final String to;
        private final long creationTime;
        private long pageId;

        public NumSessionPage(String title,
                              String from, String to,
                              long date, long pageId) {
            super(title, date, pageId, null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            this.title = title;
            this.from = from;
            this.to = to;
            this.creationTime = date;
            this.pageId = pageId;
        }

        public NumSessionPage(String title,
                              String from, String to,
                              long date, long pageId,
                              int mask,
                              DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 16 of mask replaces pageId with 0.
            this(title, from, to, date, (mask & 16) != 0 ? 0L : pageId);
        }

        public final String getFrom() {
            return this.from;
        }

        public final String getTo() {
            return this.to;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public long getCreationTime() {
            return this.creationTime;
        }

        @Override
        public long getId() {
            return this.pageId;
        }



        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof NumSessionPage)) return false;

            NumSessionPage rangePage = (NumSessionPage) obj;
            if (!Intrinsics.areEqual(this.title, rangePage.title)) return false;
            if (!Intrinsics.areEqual(this.from, rangePage.from)) return false;
            if (!Intrinsics.areEqual(this.to, rangePage.to)) return false;
            if (this.creationTime != rangePage.creationTime) return false;
            return this.pageId == rangePage.pageId;
        }

        @Override
        public int hashCode() {
            int result = title.hashCode() * 31;
            // Same fold as ListPage.hashCode, but over five fields, with from and to where
            // ListPage has data.
            result = (((result + from.hashCode()) * 31 + to.hashCode()) * 31 + Long.hashCode(creationTime)) * 31 + Long.hashCode(pageId);
            return result;
        }

        @Override
        public String toString() {
            // Prints pageId under the label id, matching getId.
            return "NumSessionPage(title=" + this.title + ", from=" + this.from + ", to=" + this.to + ", creationTime=" + this.creationTime + ", id=" + this.pageId + ")";
        }
    }
}
