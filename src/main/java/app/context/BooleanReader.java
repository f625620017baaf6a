/*
 * Identity conversion for booleans: the generic invoke unboxes a Boolean argument and the typed
 * invoke returns it boxed unchanged.
 */
package app.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanReader extends Lambda implements Function1 {
   public static final BooleanReader INSTANCE = new BooleanReader();

   BooleanReader() {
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
