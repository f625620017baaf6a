package app.context;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener, MenuItem.OnMenuItemClickListener, b7.a_2 {
   private final int intervalMillis;
   private final b7.a_2 onClick;
   private long lastClickTime;

   public DebouncedClickListener(int intervalMillis, b7.a_2 onClick) {
      c7.s_2.e(onClick, "onClick");
      this.intervalMillis = intervalMillis;
      this.onClick = onClick;
   }

   /**
    * The window counts from the last accepted click, because suppressed clicks leave lastClickTime
    * unchanged. With 500 ms, clicks at 1000, 1400 and 1600 ms run, skip, then run.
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
   public Object c() {
      this.invokeIfAllowed();
      return o6.h0_2.a;
   }

   @Override
   public void onClick(View view) {
      c7.s_2.e(view, "view");
      this.invokeIfAllowed();
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      c7.s_2.e(item, "item");
      if (this.isWithinInterval()) {
         // Returning false leaves a suppressed menu click unconsumed.
         return false;
      } else {
         this.onClick.c();
         return true;
      }
   }

   public void invokeIfAllowed() {
      if (!this.isWithinInterval()) {
         this.onClick.c();
      }

   }

   public DebouncedClickListener(int intervalMillis, b7.a_2 onClick, int mask, c7.j_2 marker) {
      // Mask bit 1 means the interval was omitted, so it is 500 ms.
      this((mask & 1) != 0 ? 500 : intervalMillis, onClick);
   }
}
