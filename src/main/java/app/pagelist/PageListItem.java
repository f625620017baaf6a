/*
 * Models the rows of the page list as a sealed type with two cases. A ModeItem card is described
 * by an int type plus icon and title resource ids. A PageItem holds a page's id, title, creation
 * time and PageType. Both report a position through getPosition, which each subclass keeps in its
 * own field. Equality and hashing cover every field of a case, so two items are equal only when
 * all their values match.
 */
package app.pagelist;

import app.page.PageType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class PageListItem permits PageListItem.ModeItem, PageListItem.PageItem {
    private final int position;

    /**
     * Subclasses call this with a null marker, which is ignored; it only forwards position to the
     * private constructor.
     */
    public PageListItem(final int position, final DefaultConstructorMarker marker) {
        this(position);
    }

    private PageListItem(final int position) {
        this.position = position;
    }

    public abstract int getPosition();

    /**
     * The type selects behaviour elsewhere: ModeDelegate gives 0 and 1 an add action, and
     * DefaultModes uses types 0 to 4.
     */
    public static final class ModeItem extends PageListItem {
        private final int icon;
        private final int position;
        private final int title;
        private final int type;

        public ModeItem(final int type, final int icon, final int title, final int position) {
            super(position, null);
            this.type = type;
            this.icon = icon;
            this.title = title;
            this.position = position;
        }

        /**
         * Bits in mask choose fields to keep from modeItem: 0x1 type, 0x2 icon, 0x4 title, 0x8
         * position. For example, mask = 0xB keeps type, icon and position and takes title from the
         * argument. The trailing Object is ignored.
         */
        public static PageListItem.ModeItem copy$default(final PageListItem.ModeItem modeItem, int type, int icon, int title, int position, final int mask, final Object o) {
            if ((mask & 0x1) != 0x0) {
                type = modeItem.type;
            }
            if ((mask & 0x2) != 0x0) {
                icon = modeItem.icon;
            }
            if ((mask & 0x4) != 0x0) {
                title = modeItem.title;
            }
            if ((mask & 0x8) != 0x0) {
                position = modeItem.position;
            }
            // With mask 0 every field comes from the arguments; with mask 0xF the copy equals
            // modeItem whatever was passed.
            return modeItem.copy(type, icon, title, position);
        }

        @Override
        public int getPosition() {
            return this.position;
        }

        public final PageListItem.ModeItem copy(final int type, final int icon, final int title, final int position) {
            return new PageListItem.ModeItem(type, icon, title, position);
        }

        public final int getIcon() {
            return this.icon;
        }

        public final int getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PageListItem.ModeItem)) {
                return false;
            }
            final ModeItem modeItem = (ModeItem)o;
            return this.type == modeItem.type && this.icon == modeItem.icon && this.title == modeItem.title && this.position == modeItem.position;
        }

        @Override
        public int hashCode() {
            // Example: type 1, icon 2, title 3 and position 0 give ((1*31+2)*31+3)*31+0 = 31806.
            // Real resource ids are large, so the products overflow and wrap, which still yields a
            // consistent hash.
            return ((this.type * 31 + this.icon) * 31 + this.title) * 31 + this.position;
        }

        @Override
        public String toString() {
            return "ModeItem(type=" + this.type + ", icon=" + this.icon + ", title=" + this.title + ", position=" + this.position + ")";
        }
    }

    public static final class PageItem extends PageListItem {
        private final long creationTime;
        private final long id;
        private final int position;
        private final String title;
        private final PageType type;

        /**
         * The title and type must be non-null or construction throws; the id, creation time and
         * position are taken as given, with no range check.
         */
        public PageItem(final long id, final String title, final long creationTime, final PageType type, final int position) {
            super(position, null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(type, "type");
            this.id = id;
            this.title = title;
            this.creationTime = creationTime;
            this.type = type;
            this.position = position;
        }

        @Override
        public int getPosition() {
            return this.position;
        }

        public final long getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final PageType getType() {
            return this.type;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PageItem)) {
                return false;
            }
            final PageItem pageItem = (PageItem)o;
            // Titles are compared with Intrinsics.areEqual, a null-safe equals. An item with the
            // same id but a moved position or a new title counts as different.
            return this.id == pageItem.id && Intrinsics.areEqual(this.title, pageItem.title) && this.creationTime == pageItem.creationTime && this.type == pageItem.type && this.position == pageItem.position;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits of id and creationTime together. The
            // title and type use their own hashCode, and each step multiplies by 31 before adding
            // the next field.
            return (((Long.hashCode(this.id) * 31 + this.title.hashCode()) * 31 + Long.hashCode(this.creationTime)) * 31 + this.type.hashCode()) * 31 + this.position;
        }

        @Override
        public String toString() {
            return "PageItem(id=" + this.id + ", title=" + this.title + ", creationTime=" + this.creationTime + ", type=" + this.type + ", position=" + this.position + ")";
        }
    }
}
