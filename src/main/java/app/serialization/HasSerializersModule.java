/*
 * Gives access to a SerializersModule held by the implementing object.
 */
package app.serialization;

import app.modules.SerializersModule;

public interface HasSerializersModule {
    SerializersModule serializersModule();
}
