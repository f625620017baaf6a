/*
 * Identity conversion applied before putLong: the generic invoke converts any Number with
 * longValue and returns it boxed.
 */
package app.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LongWriter extends Lambda implements Function1 {
   public static final LongWriter INSTANCE = new LongWriter();

   LongWriter() {
      super(1);
   }

   public final Long invoke(long it) {
      return it;
   }

   @Override
   public Object invoke(Object o) {
      return invoke(((Number)o).longValue());
   }
}
