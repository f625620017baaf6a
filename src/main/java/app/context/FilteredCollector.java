/*
 * Puts values into a SharedBuffer with tryEmit and lets collectors consume them through the
 * buffer's emit.
 */
package app.context;

final class FilteredCollector implements MutableEventChannel {
   private final SharedBuffer filter;
   private final kotlin.jvm.functions.Function1 onRejected;

   /**
    * onRejected may be null; the other arguments go straight to SharedBuffer.
    */
   public FilteredCollector(int bufferCapacity, boolean dropOldest, boolean replay, kotlin.jvm.functions.Function1 onDrop, kotlin.jvm.functions.Function1 onRejected) {
      this.onRejected = onRejected;
      this.filter = new SharedBuffer(bufferCapacity, dropOldest, replay, onDrop);
   }

   @Override
   public boolean accept(Object value) {
      // A value the buffer refuses goes to onRejected when one is set, and false is returned
      // either way so the caller sees the refusal.
      boolean accepted = this.filter.tryEmit(value);
      if (!accepted) {
         kotlin.jvm.functions.Function1 rejectedCallback = this.onRejected;
         if (rejectedCallback != null) {
            rejectedCallback.invoke(value);
         }
      }

      return accepted;
   }

   @Override
   public Object collect(kotlin.jvm.functions.Function2 collector, kotlin.coroutines.Continuation completion) {
      Object result = this.filter.emit(collector, completion);
      // The COROUTINE_SUSPENDED sentinel from emit is passed through unchanged; any other result
      // becomes Unit.
      return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
   }
}
