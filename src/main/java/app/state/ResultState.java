/*
 * Immutable record of a completed continuation's outcome: its result, an optional cancel handler
 * and onCancellation function, an idempotent-resume token and a cancellation cause. isCancelled
 * depends only on whether a cause is present, and invokeHandlers passes each handler that is
 * present to a HandlerInvoker together with a cause. equals and hashCode cover all five fields.
 * copyWithDefaults and the masked constructor follow the Kotlin default-argument bitmask
 * convention: bits 1, 2, 4, 8 and 16 select the five fields in declaration order of the
 * constructor.
 */
package app.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class ResultState {
   public final Function1 onCancellation;
   public final Throwable cancelCause;
   public final CancelHandler cancelHandler;
   public final Object idempotentResume;
   public final Object result;

   public ResultState(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   // Each set bit in the mask takes the value from the given state instead of the argument.
   public static ResultState copyWithDefaults(ResultState state, Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object marker) {
      Object newResult = result;
      if ((mask & 1) != 0) {
         newResult = state.result;
      }

      CancelHandler newCancelHandler = cancelHandler;
      if ((mask & 2) != 0) {
         newCancelHandler = state.cancelHandler;
      }

      Function1 newOnCancellation = onCancellation;
      if ((mask & 4) != 0) {
         newOnCancellation = state.onCancellation;
      }

      Object newIdempotentResume = idempotentResume;
      if ((mask & 8) != 0) {
         newIdempotentResume = state.idempotentResume;
      }

      if ((mask & 16) != 0) {
         cancelCause = state.cancelCause;
      }

      return state.copy(newResult, newCancelHandler, newOnCancellation, newIdempotentResume, cancelCause);
   }

   /**
    * Always builds a new instance; the receiver is left unchanged.
    */
   public final ResultState copy(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause) {
      return new ResultState(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise all five fields must match, and nulls
      // compare equal only to nulls.
      if (this != other) {
         if (!(other instanceof ResultState)) {
            return false;
         }

         ResultState state = (ResultState)other;
         if (!Intrinsics.areEqual(this.result, state.result)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.cancelHandler, state.cancelHandler)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.onCancellation, state.onCancellation)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.idempotentResume, state.idempotentResume)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.cancelCause, state.cancelCause)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Cancelled exactly when a cause is stored; the other fields play no part.
    */
   public final boolean isCancelled() {
      boolean cancelled;
      if (this.cancelCause != null) {
         cancelled = true;
      } else {
         cancelled = false;
      }

      return cancelled;
   }

   /**
    * The cancel handler runs before onCancellation; absent ones are skipped, and both receive the
    * same cause argument rather than the stored cancelCause.
    */
   public final void invokeHandlers(HandlerInvoker invoker, Throwable cause) {
      CancelHandler handler = this.cancelHandler;
      if (handler != null) {
         invoker.invokeCancelHandler(handler, cause);
      }

      Function1 onCancel = this.onCancellation;
      if (onCancel != null) {
         invoker.invokeOnCancellation(onCancel, cause);
      }

   }

   @Override
   public int hashCode() {
      Object resultValue = this.result;
      int causeHash = 0;
      int resultHash;
      if (resultValue == null) {
         resultHash = 0;
      } else {
         resultHash = resultValue.hashCode();
      }

      CancelHandler handler = this.cancelHandler;
      int handlerHash;
      if (handler == null) {
         handlerHash = 0;
      } else {
         handlerHash = handler.hashCode();
      }

      Function1 onCancel = this.onCancellation;
      int onCancelHash;
      if (onCancel == null) {
         onCancelHash = 0;
      } else {
         onCancelHash = onCancel.hashCode();
      }

      Object resume = this.idempotentResume;
      int resumeHash;
      if (resume == null) {
         resumeHash = 0;
      } else {
         resumeHash = resume.hashCode();
      }

      Throwable cause = this.cancelCause;
      if (cause != null) {
         causeHash = cause.hashCode();
      }

      // Combines the field hashes in declaration order with multiplier 31; null fields count as 0,
      // so a state with all five fields null hashes to 0.
      return (((resultHash * 31 + handlerHash) * 31 + onCancelHash) * 31 + resumeHash) * 31 + causeHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CompletedContinuation(result=");
      builder.append(this.result);
      builder.append(", cancelHandler=");
      builder.append(this.cancelHandler);
      builder.append(", onCancellation=");
      builder.append(this.onCancellation);
      builder.append(", idempotentResume=");
      builder.append(this.idempotentResume);
      builder.append(", cancelCause=");
      builder.append(this.cancelCause);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Bit 1 is not checked here, so result always comes from the argument; bits 2, 4, 8 and 16 null
    * out their fields. For example, mask 30 yields a state holding only result.
    */
   public ResultState(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker marker) {
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
   }
}
