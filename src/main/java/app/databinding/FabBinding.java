/*
 * Binds a layout whose root is itself a floating action button, so no children are searched. The
 * root is cast once and stored both as rootView and as triggerFab, and the two fields refer to the
 * same object.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  public final FloatingActionButton triggerFab;

  private FabBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton fabButton) {
    this.rootView = rootView;
    this.triggerFab = fabButton;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". A root that is not a FloatingActionButton
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FloatingActionButton fabButton = (FloatingActionButton) rootView;

    return new FabBinding((FloatingActionButton) rootView, fabButton);
  }
}
