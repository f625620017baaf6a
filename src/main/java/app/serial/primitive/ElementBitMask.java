package app.serial.primitive;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

/*
 * A stateful bit mask of the elements that were already read.
 * Descriptors with at most 64 elements use a single long,
 * larger ones keep the remaining bits in an extra array.
 *
 * Exposes two abilities:
 * * Mark element as read with the 'markRead' method
 * * Find the first unread element accepted by readIfAbsent with the 'nextUnread' method
 */

public final class ElementBitMask {
    private final  SerialDescriptor descriptor;
    private final  Function2 readIfAbsent;

    private long bits;
    private final long[] extraBits;

    public ElementBitMask(SerialDescriptor descriptor, Function2 readIfAbsent) {
	Intrinsics.checkNotNullParameter(descriptor, "descriptor");
	Intrinsics.checkNotNullParameter(readIfAbsent, "readIfAbsent");
	this.descriptor = descriptor;
	this.readIfAbsent = readIfAbsent;

	int size = descriptor.getElementsCount();
	if (size <= 64) {
	    // Elements at index size and above are preset as read, so the scan stops at size. For
	    // example, size 3 gives -1L << 3, which leaves only bits 0..2 clear. Size 64 needs 0
	    // because Java masks the shift count, so -1L << 64 is -1.
	    bits = size == 64 ? 0 : (-1L << size);
	    extraBits = emptyBits;
	}else {
	    bits = 0;
	    // The first 64 elements use bits and the rest use extraBits, block by block.
	    extraBits = allocateBits(size);
	}
    }

    public final void markRead(int index) {
	if (index < 64) {
	    bits |= 1L << index;
	}else {
	    setBitInArray(index);
	}
    }

    public final int nextUnread() {
	int size = descriptor.getElementsCount();
	while (bits != -1) {
	    // The lowest clear bit is the first unread index.
	    int diff = Long.numberOfTrailingZeros(~bits);
	    // The bit is marked before the callback, so an element that readIfAbsent rejects is not
	    // offered again.
	    bits |= 1L << diff;
	    if ((Boolean) readIfAbsent.invoke(descriptor, diff))
		return diff;
	}
	// Extra blocks exist only when there are more than 64 elements.
	return size <= 64 ? -1 : findNextUnread();
    }

    private final void setBitInArray(int index) {
	// Block 0 holds indexes 64..127. For example, index 130 goes to block 1, bit 2.
	var arrayIndex = (index >>> 6) - 1;
	extraBits[arrayIndex] |= 1L << (index & 0x3f);
    }

    private final int findNextUnread() {
	int size = extraBits.length;
	int startIndex = 64;
	for (int blockIndex = 0; blockIndex < size; ++blockIndex, startIndex += 64) {
	    long blockBits = extraBits[blockIndex];
	    while (blockBits != -1L) {
		int diff = Long.numberOfTrailingZeros(~blockBits);
		blockBits |= 1L << diff;
		int elementIndex = diff + startIndex;
		if ((Boolean) readIfAbsent.invoke(descriptor, elementIndex)) {
		    // The progressed block is stored so that the rejected elements stay marked.
		    extraBits[blockIndex] = blockBits;
		    return elementIndex;
		}
	    }
	    extraBits[blockIndex] = blockBits;
	}

	return -1;
    }

    private final long[] allocateBits(int size) {
	// One block covers each full or partial 64 elements after the first 64. Size 65 or 128 gives 1
	// block, and size 129 gives 2.
	long[] bitArray = new long[(size - 1) >>> 6];
	// The shift count is taken mod 64, so size 70 marks bits 6 and up of the last block.
	if ((size & 0x3f) != 0) {
	    // bits past the last element are marked as already read
	    bitArray[ArraysKt.getLastIndex(bitArray)] =
		-1L << size;
	}
	return bitArray;
    }

    private static final class Sentinel {
	public Sentinel(DefaultConstructorMarker marker) {
	    this();
	}

	private Sentinel() {
	}
    }

    private static final Sentinel sentinel;
    private static final long[] emptyBits;

    static {
	sentinel = new Sentinel(null);
	emptyBits = new long[0];
    }
}
