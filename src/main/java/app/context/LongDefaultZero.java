/*
 * Supplies 0L as a boxed Long; longPref$default substitutes it when the caller gives no default
 * provider.
 */
package app.context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LongDefaultZero extends Lambda implements Function0 {
   public static final LongDefaultZero INSTANCE = new LongDefaultZero();

   LongDefaultZero() {
      super(0);
   }

   @Override
   public final Long invoke() {
      return 0L;
   }
}
