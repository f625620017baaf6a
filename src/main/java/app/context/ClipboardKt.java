/*
 * Copies text to the system clipboard as a plain-text clip. The outcome is reported twice: as a
 * returned result object and through success and failure callbacks. Empty text or a missing
 * ClipboardManager fails without touching the clipboard, and any throwable from setting the clip
 * is caught into the result. The mask-based variant fills in the app label as the clip label, a
 * copied toast, and an error display.
 */
package app.context;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.R;

public abstract class ClipboardKt {
   public static final Object copyToClipboard(Context context, String content, String label, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function1 onFailure) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onFailure, "onFailure");
      Object result;
      // Empty content is refused before the clipboard service is looked up.
      if (content.length() > 0) {
         // getSystemService yields null when the service is unavailable, and that becomes a
         // failure result.
         ClipboardManager manager = (ClipboardManager)androidx.core.content.ContextCompat.getSystemService(context, ClipboardManager.class);
         if (manager != null) {
            result = setPlainClip(manager, content, label);
         } else {
            result = ResultsKt.failureOf("No clipboard manager");
         }
      } else {
         result = ResultsKt.failureOf("Text is empty");
      }

      // The callbacks run after the result is built, and the same result is returned, so callers
      // can react either way.
      if (ResultsKt.isSuccess(result)) {
         onSuccess.invoke();
      }

      Throwable error = ResultsKt.exceptionOf(result);
      if (error != null) {
         onFailure.invoke(error);
      }

      return result;
   }

   public static Object copyToClipboard$default(final Context context, String content, String label, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function1 onFailure, int mask, Object marker) {
      // These local classes capture context, so the default callbacks toast and show errors on the
      // same context that was copied from.
      final class ShowCopiedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         ShowCopiedAction() {
            super(0);
         }

         public final void showCopied() {
            ContextUtilsKt.toast(context, R.string.copied_to_clipboard, false);
         }

         @Override
         public Object invoke() {
            this.showCopied();
            return kotlin.Unit.INSTANCE;
         }
      }
      final class ShowErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ShowErrorAction() {
            super(1);
         }

         public final void showError(Throwable it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            ContextUtilsKt.showError(context, it);
         }

         @Override
         public Object invoke(Object p1) {
            this.showError((Throwable)p1);
            return kotlin.Unit.INSTANCE;
         }
      }
      // Mask bits 2, 4 and 8 mark label, onSuccess and onFailure as omitted; content is always
      // passed through.
      if ((mask & 2) != 0) {
         label = ContextUtilsKt.getAppLabel(context);
      }

      if ((mask & 4) != 0) {
         onSuccess = new ShowCopiedAction();
      }

      if ((mask & 8) != 0) {
         onFailure = new ShowErrorAction();
      }

      return copyToClipboard(context, content, label, onSuccess, onFailure);
   }

   public static final Object setPlainClip(ClipboardManager clipboard, String content, String label) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipboard, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
      Object result;
      try {
         clipboard.setPrimaryClip(ClipData.newPlainText(label, content));
         result = ResultsKt.successOf(kotlin.Unit.INSTANCE);
      } catch (Throwable e) {
         // Every Throwable, not just exceptions, becomes a failure result instead of being thrown.
         result = ResultsKt.failureOf(e);
      }

      return result;
   }
}
