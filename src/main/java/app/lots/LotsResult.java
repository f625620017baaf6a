/*
 * Holds one lots round: parallel lists saying which cells are marked and which are opened, plus
 * each cell's colour and a consumed flag. isComplete works out the end of a round from the two
 * boolean lists. equals, hashCode and toString cover all four fields, like a value type. The lists
 * are kept as given, so whoever filled them, such as LotsViewModelImpl.generate, can still change
 * them through the getters.
 */
package app.lots;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LotsResult {
    private final List<Boolean> marked;
    private final List<Boolean> opened;
    private final List<Integer> colors;
    /**
     * The only field with a setter; because equals and hashCode read it, calling setConsumed
     * changes both.
     */
    private boolean isConsumed;

    public LotsResult(List<Boolean> marked, List<Boolean> opened, List<Integer> colors, boolean isConsumed) {
        Intrinsics.checkNotNullParameter(marked, "marked");
        Intrinsics.checkNotNullParameter(opened, "opened");
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.marked = marked;
        this.opened = opened;
        this.colors = colors;
        this.isConsumed = isConsumed;
    }

    public LotsResult(List marked, List opened, List colors, boolean isConsumed, int mask, DefaultConstructorMarker marker) {
        // Bit value 8 in mask selects the default, so isConsumed is then false whatever was passed.
        this(marked, opened, colors, (mask & 8) != 0 ? false : isConsumed);
    }

    public final List<Integer> getColors() {
        return this.colors;
    }

    public final List<Boolean> getMarked() {
        return this.marked;
    }

    public final List<Boolean> getOpened() {
        return this.opened;
    }

    public final boolean isComplete() {
        // all marked opened
        // all opened
        boolean isComplete;

        // nReady counts opened cells, nMarked counts marked cells, and nMarkedOpened counts cells
        // that are both.
        int nReady = 0, nMarked = 0, nMarkedOpened = 0;

        int i = 0;
        // The loop runs over opened's size, so marked must be at least as long.
        for (int count = opened.size(); i < count; i++) {
            if (opened.get(i)) nReady += 1;
            if (marked.get(i)) {
                nMarked += 1;
                if (opened.get(i)) {
                    nMarkedOpened += 1;
                }
            }
        }
        // With any marked cell, the round ends once every marked cell is opened, e.g.
        // marked=[T,F,F] with opened=[T,F,F] is complete. With none marked, every cell must be
        // opened, and empty lists count as complete since 0 equals 0.
        if (nMarked != 0) {
            isComplete = nMarked - nMarkedOpened == 0;
        } else {
            isComplete = opened.size() == nReady;
        }

        return isComplete;
    }

    public final boolean isConsumed() {
        return this.isConsumed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LotsResult that)) {
            return false;
        } else if (!Intrinsics.areEqual(this.marked, that.marked)) {
            return false;
        } else if (!Intrinsics.areEqual(this.opened, that.opened)) {
            return false;
        } else if (!Intrinsics.areEqual(this.colors, that.colors)) {
            return false;
        } else {
            return this.isConsumed == that.isConsumed;
        }
    }

    public final void setConsumed(boolean consumed) {
        isConsumed = consumed;
    }

    public int hashCode() {
        int result = this.marked.hashCode();
        result = result * 31 + this.opened.hashCode();
        result = result * 31 + this.colors.hashCode();
        result = result * 31 + Boolean.hashCode(this.isConsumed);
        return result;
    }

    public String toString() {
        return "LotsResult(marked=" + this.marked + ", opened=" + this.opened + ", colors=" + this.colors + ", isConsumed=" + this.isConsumed + ")";
    }
}
