/*
 * A serializer that also exposes its child and type-parameter serializers; DefaultSerializers
 * supplies a shared empty array for the children.
 */
package app.serial.primitive;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends KSerializer
{
	KSerializer[] childSerializers();

	KSerializer[] typeParametersSerializers();

	abstract class DefaultSerializers {
		public static KSerializer[] emptyChildSerializers( GeneratedSerializer serializer) {
		return EmptySerializers.emptySerializers;
	    }
	}
}
