/*
 * Describes a float array by wrapping the element descriptor and naming itself with an "Array"
 * suffix, so "kotlin.Float" becomes "kotlin.FloatArray".
 */
package app.serial.primitive;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class FloatArrayDescriptor extends PrimitiveArrayDescriptor {

    private final String arrayName;

    public FloatArrayDescriptor(SerialDescriptor primitive) {
	super(primitive, null);
	Intrinsics.checkNotNullParameter(primitive, "primitive");
	this.arrayName = primitive.getSerialName() + "Array";
    }

    public String getSerialName() {
	return this.arrayName;
    }
}
