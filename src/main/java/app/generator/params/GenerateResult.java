/*
 * Holds one generation's output: the chosen lines, whether to flag that every variant has been
 * generated, a colour, the delay in effect, and a consumed flag. Equality, hashing and the text
 * form all cover the five fields, including the consumed flag.
 */
package app.generator.params;

import app.palette.Delay;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GenerateResult {
    private final List data;
    private final boolean showAllGenerated;
    private final int color;
    private final Delay delay;
    /**
     * This is the only mutable field, and it is flipped through setConsumed after creation.
     */
    private boolean isConsumed;

    /**
     * Null data or a null delay is rejected with a Kotlin null-check exception.
     */
    public GenerateResult(List data, boolean showAllGenerated, int color, Delay delay, boolean isConsumed) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(delay, "delay");
        this.data = data;
        this.showAllGenerated = showAllGenerated;
        this.color = color;
        this.delay = delay;
        this.isConsumed = isConsumed;
    }

    public final int getColor() {
        return color;
    }

    public final List getData() {
        return data;
    }

    public final Delay getDelay() {
        return delay;
    }

    public final boolean getShowAllGenerated() {
        return showAllGenerated;
    }

    public final boolean isConsumed() {
        return isConsumed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenerateResult)) {
            return false;
        }
        GenerateResult result = (GenerateResult) other;
        if (!Intrinsics.areEqual(data, result.data)) {
            return false;
        }
        if (showAllGenerated != result.showAllGenerated) {
            return false;
        }
        if (color != result.color) {
            return false;
        }
        if (!Intrinsics.areEqual(delay, result.delay)) {
            return false;
        }
        return isConsumed == result.isConsumed;
    }

    public final void setConsumed(boolean isConsumed) {
        this.isConsumed = isConsumed;
    }

    @Override
    public int hashCode() {
        // Folds the five fields with a multiplier of 31. Because isConsumed is included, calling
        // setConsumed changes the hash code.
        return (((data.hashCode() * 31 + Boolean.hashCode(showAllGenerated)) * 31 + color) * 31 + delay.hashCode()) * 31
                + Boolean.hashCode(isConsumed);
    }

    @Override
    public String toString() {
        return "Result(data=" + data + ", showAllGenerated=" + showAllGenerated + ", color=" + color + ", delay="
                + delay + ", isConsumed=" + isConsumed + ")";
    }

    /**
     * When the mask has bit 0x10 set, the isConsumed argument is ignored and false is used
     * instead. The view model passes 16, which is 0x10, so every result it publishes starts
     * unconsumed; the marker argument is not read.
     */
    public GenerateResult(List data, boolean showAllGenerated, int color, Delay delay, boolean isConsumed, int mask,
            DefaultConstructorMarker marker) {
        this(data, showAllGenerated, color, delay, (mask & 0x10) != 0 ? false : isConsumed);
    }
}
