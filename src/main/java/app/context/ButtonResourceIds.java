/*
 * Holds the view ids for an alert's icon, title, message and three buttons, copied from the
 * generated R class once at class initialization into public fields that stay mutable.
 */
package app.context;

import app.R;

public abstract class ButtonResourceIds {
   public static int iconResId;
   public static int titleResId;
   public static int messageResId;
   public static int positiveButtonResId;
   public static int negativeButtonResId;
   public static int neutralButtonResId;

   static {
      iconResId = R.id.alert_icon;
      titleResId = R.id.alert_title;
      messageResId = R.id.alert_message;
      positiveButtonResId = R.id.alert_button_positive;
      negativeButtonResId = R.id.alert_button_negative;
      neutralButtonResId = R.id.alert_button_neutral;
   }
}
