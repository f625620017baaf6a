/*
 * Supplies 0 as a boxed Integer; intPref$default substitutes it when the caller gives no default
 * provider.
 */
package app.context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntDefaultZero extends Lambda implements Function0 {
   public static final IntDefaultZero INSTANCE = new IntDefaultZero();

   IntDefaultZero() {
      super(0);
   }

   @Override
   public final Integer invoke() {
      return 0;
   }
}
