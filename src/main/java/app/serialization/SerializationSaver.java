/*
 * Writes a value to an Encoder, described by its SerialDescriptor.
 */
package app.serialization;

import app.descriptors.SerialDescriptor;
import app.encoding.Encoder;

public interface SerializationSaver {
    SerialDescriptor descriptor();
    void serialize(Encoder encoder, Object value);
}
