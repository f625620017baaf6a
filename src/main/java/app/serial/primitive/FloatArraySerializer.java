/*
 * Serializer for float[] built on PrimitiveArraySerializer with the Kotlin Float element
 * serializer. For decoding, newBuilder seeds a FloatArrayBuilder with an existing array's values,
 * and readInto appends each decoded element. For encoding, the first size values are written with
 * their indices. The untyped methods at the bottom cast and forward to the typed ones, so any
 * other argument type throws ClassCastException.
 */
package app.serial.primitive;

import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class FloatArraySerializer extends PrimitiveArraySerializer implements KSerializer {

    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

    private FloatArraySerializer() {
	super(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE));
    }

    protected int sizeOf(float[] array) {
	Intrinsics.checkNotNullParameter(array, "<this>");
	return array.length;
    }

    @Override
    protected float[] empty() {
	return new float[0];
    }

    protected void readInto(CompositeDecoder decoder, int index, FloatArrayBuilder builder, boolean checkIndex) {
	Intrinsics.checkNotNullParameter(decoder, "decoder");
	Intrinsics.checkNotNullParameter(builder, "builder");
	// Values are appended in the order they arrive, after any seeded ones; index only tells the
	// decoder which element to read.
	builder.append(decoder.decodeFloatElement(getDescriptor(), index));
    }

    protected FloatArrayBuilder newBuilder(float[] array) {
	Intrinsics.checkNotNullParameter(array, "<this>");
	return new FloatArrayBuilder(array);
    }

    /**
     * Only indices below size are written; a size greater than content.length throws
     * ArrayIndexOutOfBoundsException.
     */
    protected void writeValues(CompositeEncoder encoder, float[] content, int size) {
	Intrinsics.checkNotNullParameter(encoder, "encoder");
	Intrinsics.checkNotNullParameter(content, "content");
	for (int index = 0; index < size; ++index) {
	    encoder.encodeFloatElement(getDescriptor(), index, content[index]);
	}

    }

    // untyped entry points, delegating to the float[] versions above

    @Override
    public int elementCount(Object array) {
	return sizeOf((float[]) array);
    }

    @Override
    public void decodeElementInto(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
	readInto(decoder, index, (FloatArrayBuilder) builder, checkIndex);
    }

    @Override
    public Object createBuilder(Object array) {
	return newBuilder((float[]) array);
    }

    @Override
    public void encodeElements(CompositeEncoder encoder, Object content, int size) {
	writeValues(encoder, (float[]) content, size);
    }
}
