/*
 * Reads a value from a Decoder, described by its SerialDescriptor.
 */
package app.serialization;

import app.descriptors.SerialDescriptor;
import app.encoding.Decoder;

public interface Deserializer {
    SerialDescriptor descriptor();
    Object deserialize(Decoder decoder);
}
