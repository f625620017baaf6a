/*
 * Base for primitive-array builders: subclasses report how many values they hold, grow their
 * capacity, and build the final array.
 */
package app.serial.primitive;

/* Growable buffer used while building a primitive array. */

public abstract class PrimitiveArrayBuilder
{
    public static void ensureCapacity$default(PrimitiveArrayBuilder builder, int requiredCapacity, int mask, Object marker) {
	// A non-null marker is rejected. Otherwise, mask bit 1 replaces the argument with room for one
	// value past position.
	if (marker != null) {
	    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
	}
	builder.ensureCapacity((mask & 1) != 0 ? builder.position() + 1 : requiredCapacity);
    }

    public abstract int position();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract Object build();

}
