/*
 * Joins saving and deserializing behind one SerialDescriptor for both directions.
 */
package app.serialization;

import app.descriptors.SerialDescriptor;

public interface Serializer extends SerializationSaver, Deserializer {
    @Override
    SerialDescriptor descriptor();
}
