/*
 * Reads the R.array.palette resource into an int array of ARGB colors, one per item, resolved for
 * the context's current configuration.
 */
package app.palette;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.view.ViewCompat;

import app.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColorLoaderKt {
    public static final int[] loadColors(Context context) {
        return readColors(context);
    }

    private static final int[] readColors(Context context) {
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.palette);
        Intrinsics.checkNotNullExpressionValue(obtainTypedArray, "obtainTypedArray(...)");
        int[] iArr = new int[obtainTypedArray.length()];
        int length = obtainTypedArray.length();
        for (int i = 0; i < length; i++) {
            // An item that is not a color falls back to MEASURED_STATE_MASK, which is opaque black
            // as a color.
            iArr[i] = obtainTypedArray.getColor(i, ViewCompat.MEASURED_STATE_MASK);
        }
        // The TypedArray must be recycled once read and not used afterwards.
        obtainTypedArray.recycle();
        return iArr;
    }
}
