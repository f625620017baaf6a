/*
 * Drops clicks that arrive too soon after the last accepted one. View clicks, menu clicks and
 * direct invocation all share one timestamp.
 */
package app.context;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener, MenuItem.OnMenuItemClickListener, kotlin.jvm.functions.Function0 {
   private final int intervalMillis;
   private final kotlin.jvm.functions.Function0 onClick;
   private long lastClickTime;

   public DebouncedClickListener(int intervalMillis, kotlin.jvm.functions.Function0 onClick) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.intervalMillis = intervalMillis;
      this.onClick = onClick;
   }

   /**
    * A click is accepted only when more than intervalMillis has passed since the last accepted
    * one, and only accepted clicks move the timestamp. Example: with 500 ms and a last accept at
    * 1000, a click at 1400 is dropped, and one at 1600 passes and becomes the new mark.
    */
   private final boolean isWithinInterval() {
      long now = SystemClock.elapsedRealtime();
      if (now - this.lastClickTime <= (long)this.intervalMillis) {
         return true;
      } else {
         this.lastClickTime = now;
         return false;
      }
   }

   @Override
   public Object invoke() {
      this.invokeIfAllowed();
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public void onClick(View view) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
      this.invokeIfAllowed();
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
      // Returning false for a dropped click leaves the menu event unconsumed.
      if (this.isWithinInterval()) {
         return false;
      } else {
         this.onClick.invoke();
         return true;
      }
   }

   public void invokeIfAllowed() {
      if (!this.isWithinInterval()) {
         this.onClick.invoke();
      }

   }

   /**
    * Bit 1 of the mask sets the interval to 500 ms.
    */
   public DebouncedClickListener(int intervalMillis, kotlin.jvm.functions.Function0 onClick, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 500 : intervalMillis, onClick);
   }
}
