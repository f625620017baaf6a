/*
 * Value type holding an offer's id, text, labels and notes in final fields. Equality, hashing and
 * printing cover all four fields in that order, and the constructor rejects null for each of them.
 */
package billing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class OfferItem {
    private final String id;
    private final List labels;
    private final List notes;
    private final String text;

    public OfferItem(String str, String str2, List list, List list2) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "text");
        Intrinsics.checkNotNullParameter(list, "labels");
        Intrinsics.checkNotNullParameter(list2, "notes");
        this.id = str;
        this.text = str2;
        this.labels = list;
        this.notes = list2;
    }

    public final String getId() {
        return this.id;
    }

    public final List getLabels() {
        return this.labels;
    }

    public final List getNotes() {
        return this.notes;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferItem)) {
            return false;
        }
        OfferItem offerItem = (OfferItem) obj;
        if (!Intrinsics.areEqual(this.id, offerItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, offerItem.text)) {
            return false;
        }
        // List equality compares elements in order, so the same labels in a different order make
        // two items unequal.
        if (!Intrinsics.areEqual(this.labels, offerItem.labels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, offerItem.notes)) {
            return false;
        }
        return true;
    }

    /**
     * The hash folds each field with a multiplier of 31 and wraps silently on overflow. For
     * example, field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
     */
    public int hashCode() {
        return (((((this.id.hashCode() * 31) + this.text.hashCode()) * 31) + this.labels.hashCode()) * 31) + this.notes.hashCode();
    }

    public String toString() {
        String str = this.id;
        String str2 = this.text;
        return "OfferItem(id=" + str + ", text=" + str2 + ", labels=" + this.labels + ", notes=" + this.notes + ")";
    }
}
