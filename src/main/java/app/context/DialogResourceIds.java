/*
 * Holds a dialog layout resource id in a mutable static field set once at class initialization.
 */
package app.context;

public abstract class DialogResourceIds {
   public static int dialogLayoutResId;

   static {
      dialogLayoutResId = 2130969439;
   }
}
