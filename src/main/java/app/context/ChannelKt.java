/*
 * Builds and feeds event channels. createChannel checks that the capacity is at least one and
 * returns a FilteredCollector, and createChannel$default fills omitted arguments from a bit mask
 * before calling it. send and sendUnit push an element through the channel's accept method. The
 * helpers keep no state of their own.
 */
package app.context;

public abstract class ChannelKt {
    /**
     * Sends Unit, the same object the style callbacks return, as a plain signal.
     */
    public static final void sendUnit(MutableEventChannel channel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "<this>");
        send(channel, kotlin.Unit.INSTANCE);
    }

    /**
     * Each set bit in defaultsMask replaces one argument with its default: bit 1 sets capacity to
     * Integer.MAX_VALUE, bits 2 and 4 make the two flags false, and bits 8 and 16 set the two
     * callbacks to null. For example, a mask of 9 gives capacity Integer.MAX_VALUE and no overflow
     * callback, while keepNewest, extremelyCareful and onUndeliveredElement pass through as given.
     * marker is never read.
     */
    public static MutableEventChannel createChannel$default(int capacity, boolean keepNewest, boolean extremelyCareful, kotlin.jvm.functions.Function1 onBufferOverflow, kotlin.jvm.functions.Function1 onUndeliveredElement, int defaultsMask, Object marker) {
        int resolvedCapacity;
        boolean resolvedKeepNewest;
        boolean resolvedExtremelyCareful;
        kotlin.jvm.functions.Function1 resolvedOnBufferOverflow;
        kotlin.jvm.functions.Function1 resolvedOnUndeliveredElement;
        MutableEventChannel channel;
        if ((defaultsMask & 1) != 0) {
            resolvedCapacity = Integer.MAX_VALUE;
        } else {
            resolvedCapacity = capacity;
        }
        if ((defaultsMask & 2) != 0) {
            resolvedKeepNewest = false;
        } else {
            resolvedKeepNewest = keepNewest;
        }
        if ((defaultsMask & 4) != 0) {
            resolvedExtremelyCareful = false;
        } else {
            resolvedExtremelyCareful = extremelyCareful;
        }
        if ((defaultsMask & 8) != 0) {
            resolvedOnBufferOverflow = null;
        } else {
            resolvedOnBufferOverflow = onBufferOverflow;
        }
        if ((defaultsMask & 16) != 0) {
            resolvedOnUndeliveredElement = null;
        } else {
            resolvedOnUndeliveredElement = onUndeliveredElement;
        }
        channel = createChannel(resolvedCapacity, resolvedKeepNewest, resolvedExtremelyCareful, resolvedOnBufferOverflow, resolvedOnUndeliveredElement);
        return channel;
    }

    public static final void send(MutableEventChannel channel, Object element) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "<this>");
        channel.accept(element);
    }

    public static final MutableEventChannel createChannel(int capacity, boolean keepNewest, boolean extremelyCareful, kotlin.jvm.functions.Function1 onBufferOverflow, kotlin.jvm.functions.Function1 onUndeliveredElement) {
        // A capacity of zero or less ends in IllegalStateException instead of a channel, so the
        // default of Integer.MAX_VALUE always passes this check.
        if (capacity >= 1) {
            return new FilteredCollector(capacity, keepNewest, extremelyCareful, onBufferOverflow, onUndeliveredElement);
        }

        throw new IllegalStateException("Event buffer should be > 0".toString());
    }
}
