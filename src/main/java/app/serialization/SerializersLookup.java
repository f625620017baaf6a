/*
 * Looks up serializers in a SerializerRegistry: a deserializer by class name for decoding, and a
 * saver by the value itself for encoding. When a lookup finds nothing, each helper reports through
 * SerializerErrors and then throws SerializerNotFoundException, so callers never receive null.
 */
package app.serialization;

import app.coroutine.SerializerNotFoundException;
import app.encoding.CompositeDecoder;
import app.encoding.Encoder;
import app.serial.primitive.SerializerErrors;
import app.serial.primitive.SerializerRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class SerializersLookup {
    public static final Deserializer serializerForDecoding(SerializerRegistry serializerRegistry, CompositeDecoder decoder, String klassName) {
        Intrinsics.checkNotNullParameter(serializerRegistry, "<this>");
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // klassName is not null-checked, so a null name goes straight to findDecoder.
        Deserializer deserializerFor = serializerRegistry.findDecoder(decoder, klassName);
        if (deserializerFor == null) {
            // If noDecoderFound throws on its own, that exception reaches the caller instead of
            // the one below.
            SerializerErrors.noDecoderFound(klassName, serializerRegistry.getSerializersModule());
            throw new SerializerNotFoundException();
        }
        return deserializerFor;
    }

    public static final SerializationSaver serializerForEncoding(SerializerRegistry serializerRegistry, Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(serializerRegistry, "<this>");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerializationSaver serializerFor = serializerRegistry.findEncoder(encoder, value);
        if (serializerFor == null) {
            // Errors name the value's runtime class, so an instance of a subclass is reported
            // under the subclass.
            SerializerErrors.noEncoderFound(Reflection.getOrCreateKotlinClass(value.getClass()), serializerRegistry.getSerializersModule());
            throw new SerializerNotFoundException();
        }
        return serializerFor;
    }
}
