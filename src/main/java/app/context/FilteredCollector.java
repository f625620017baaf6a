package app.context;

final class FilteredCollector implements ValueFilter {
   private final SharedBuffer filter;
   private final b7.l_2 onRejected;

   public FilteredCollector(int bufferCapacity, boolean dropOldest, boolean replay, b7.l_2 onDrop, b7.l_2 onRejected) {
      this.onRejected = onRejected;
      this.filter = new SharedBuffer(bufferCapacity, dropOldest, replay, onDrop);
   }

   @Override
   public boolean accept(Object value) {
      // A rejected value is handed to onRejected, if set, and is not retried.
      boolean accepted = this.filter.tryEmit(value);
      if (!accepted) {
         b7.l_2 rejectedCallback = this.onRejected;
         if (rejectedCallback != null) {
            rejectedCallback.s(value);
         }
      }

      return accepted;
   }

   @Override
   public Object collect(b7.p_2 collector, s6.d_2 $completion) {
      Object result = this.filter.emit(collector, $completion);
      // The f() sentinel from emit is passed through unchanged; any other result becomes
      // o6.h0_2.a.
      return result == t6.b_2.f() ? result : o6.h0_2.a;
   }
}
