/*
 * Holds one roll: the list of die values and a hidden flag that can be changed later, plus a
 * second constructor that can force hidden to false.
 */
package app.control;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultSnapshot {
    private final List results;
    private boolean hidden;

    public ResultSnapshot(List results, boolean hidden) {
        Intrinsics.checkNotNullParameter(results, "results");
        this.results = results;
        this.hidden = hidden;
    }

    public final List getResults() {
        return this.results;
    }

    public final boolean getHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public ResultSnapshot(List results, boolean hidden, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 2 of defaultsMask is set, the passed flag is ignored and false is used;
        // ResultViewModelImpl.generate passes mask 2, so new rolls start not hidden.
        this(results, (defaultsMask & 2) != 0 ? false : hidden);
    }
}
