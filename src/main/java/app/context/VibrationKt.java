/*
 * Returns a new, unconfigured VibrationAttributes.Builder.
 */
package app.context;

import android.os.VibrationAttributes;

public abstract class VibrationKt {
   public static VibrationAttributes.Builder createAttributesBuilder() {
      return new VibrationAttributes.Builder();
   }
}
