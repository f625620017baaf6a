/*
 * Identity conversion from a stored int: the generic invoke narrows any Number with intValue and
 * returns it boxed.
 */
package app.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IntReader extends Lambda implements Function1 {
   public static final IntReader INSTANCE = new IntReader();

   IntReader() {
      super(1);
   }

   public final Integer invoke(int it) {
      return it;
   }

   @Override
   public Object invoke(Object o) {
      return invoke(((Number)o).intValue());
   }
}
