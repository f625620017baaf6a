/*
 * Builds a ListScreenViewModel for a fixed noteId, taking the Application from the CreationExtras
 * that the ViewModelProvider supplies; invoke(Object) casts its argument and delegates to the
 * typed overload.
 */
package app.editor;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements Function1 {
   final long noteId;

   ViewModelInitializer(long noteId) {
      super(1);
      this.noteId = noteId;
   }

   public final ListScreenViewModel invoke(CreationExtras extras) {
      Intrinsics.checkNotNullParameter(extras, "$this$initializer");
      long id = this.noteId;
      // Without the Application entry in the extras no ViewModel can be built, so the else branch
      // throws IllegalStateException.
      Object app = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
      if (app != null) {
         return new ListScreenViewModel(id, (Application)app);
      } else {
         String message = "Required value was null.".toString();
         throw new IllegalStateException(message);
      }
   }

   @Override
   public Object invoke(Object extras) {
      return invoke((CreationExtras)extras);
   }
}
