/*
 * A growable float buffer that starts from an existing array's contents, appends one value at a
 * time, and builds a copy trimmed to the written count. size counts the written values, while
 * buffer may be longer.
 */
package app.serial.primitive;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class FloatArrayBuilder extends PrimitiveArrayBuilder
{
    private float[] buffer;
    private int size;

    public FloatArrayBuilder(float[] bufferWithData) {
	Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
	this.buffer = bufferWithData;
	this.size = bufferWithData.length;
	// Keeps all given values as written, then makes room for at least 10.
	ensureCapacity(10);
    }

    public void ensureCapacity(int requiredCapacity) {
	float[] buffer = this.buffer;
	if (buffer.length < requiredCapacity) {
	    // Grows to the larger of the request and double the length. Example: length 10 needing 11
	    // becomes 20, and length 0 needing 1 becomes 1.
	    float[] tmp = Arrays.copyOf(buffer, RangesKt.coerceAtLeast(requiredCapacity, buffer.length * 2));
	    Intrinsics.checkNotNullExpressionValue(tmp, "copyOf(...)");
	    this.buffer = tmp;
	}
    }

    public int position() {
	return this.size;
    }

    public final void append(float value) {
	ensureCapacity(position() + 1);
	float[] acc = buffer;
	int idx = position();
	size = idx + 1;
	acc[idx] = value;
    }

    public float[] build() {
	// Copies exactly size values, so spare capacity is dropped and later appends leave the
	// returned array untouched.
	float[] tmp = Arrays.copyOf(buffer, position());
	Intrinsics.checkNotNullExpressionValue(tmp, "copyOf(...)");
	return tmp;
    }
}
