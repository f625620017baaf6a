/*
 * A singleton serializer for one Kotlin Float. It encodes and decodes through the encoder's and
 * decoder's float primitives and reports a descriptor named "kotlin.Float" of kind FLOAT.
 */
package app.serial.primitive;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatSerializer implements KSerializer {

    public static final FloatSerializer INSTANCE;

    private FloatSerializer() {
    }

    /**
     * Built once from the serial name and kind, and shared by every call.
     */
    private static final  SerialDescriptor descriptor = new SnackbarPresenterContract("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

    public  SerialDescriptor getDescriptor() {
	return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
	// The cast to Number means a non-number value throws ClassCastException before anything is
	// encoded.
	encodeFloat(encoder, ((Number) value).floatValue());
    }

    public Float deserialize( Decoder decoder) {
	Intrinsics.checkNotNullParameter(decoder, "decoder");
	return decoder.decodeFloat();
    }

    public void encodeFloat( Encoder encoder, float value) {
	Intrinsics.checkNotNullParameter(encoder, "encoder");
	encoder.encodeFloat(value);
    }

    static {
	FloatSerializer instance = new FloatSerializer();
	INSTANCE = instance;
    }
}
