/*
 * Hashes a serial descriptor from its serial name, its type-parameter array, and its elements'
 * names and kinds, each combined with the multiplier 31. Descriptors that agree on all of these
 * hash alike.
 */
package app.serial.primitive;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;

public abstract class DescriptorHashing {
    public static final int descriptorHash(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
	Intrinsics.checkNotNullParameter(descriptor, "<this>");
	Intrinsics.checkNotNullParameter(typeParams, "typeParams");
	int result = descriptor.getSerialName().hashCode();
	result = result * 31;
	result += Arrays.hashCode(typeParams);

	// The elements are walked twice, once for names and once for kinds. Example: name "X", no
	// params, no elements gives ((h("X")*31 + 1)*31 + 1)*31 + 1, since an empty array also hashes
	// to 1.
	Iterable<SerialDescriptor> elements = SerialDescriptorKt.getElementDescriptors(descriptor);

	// hash of the element serial names
	int namesHash = 1;
	for (SerialDescriptor t : elements) {
	    namesHash = namesHash * 31;
	    String it = t.getSerialName();
	    namesHash += it != null ? it.hashCode() : 0;
	}

	// hash of the element kinds
	int kindsHash = 1;
	for (SerialDescriptor t : elements) {
	    kindsHash = kindsHash * 31;
	    SerialKind it = t.getKind();
	    kindsHash += it != null ? it.hashCode() : 0;
	}

	result = result * 31 + namesHash;
	result = result * 31 + kindsHash;
	return result;
    }
}
