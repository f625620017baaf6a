/*
 * Passes a boolean through unchanged before putBoolean: the generic invoke unboxes a Boolean
 * argument and the typed one reboxes it.
 */
package app.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanWriter extends Lambda implements Function1 {
   public static final BooleanWriter INSTANCE = new BooleanWriter();

   BooleanWriter() {
      super(1);
   }

   public final Boolean invoke(boolean it) {
      return it;
   }

   @Override
   public Object invoke(Object o) {
      return invoke(((Boolean)o).booleanValue());
   }
}
