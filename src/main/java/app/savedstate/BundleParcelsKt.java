/*
 * Converts a Bundle to the raw bytes of a Parcel and back, so saved state can be kept outside the
 * Bundle; each direction obtains a pooled Parcel and recycles it before returning.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleParcelsKt {
    public static final Bundle bytesToBundle(byte[] bytes) {
        return unmarshalBundle(bytes);
    }

    public static final byte[] bundleToBytes(Bundle bundle) {
        return marshalBundle(bundle);
    }

    private static final Bundle unmarshalBundle(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Rewinds to the start, since unmarshall leaves the read position at the end of the data.
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle(StateDelegate.class.getClassLoader());
        parcel.recycle();
        return bundle;
    }

    private static final byte[] marshalBundle(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
