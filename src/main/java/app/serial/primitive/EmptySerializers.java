/*
 * A shared zero-length array returned for serializers that have no children.
 */
package app.serial.primitive;

import kotlinx.serialization.KSerializer;

public abstract class EmptySerializers {
    public static final KSerializer[] emptySerializers = new KSerializer[0];
}
