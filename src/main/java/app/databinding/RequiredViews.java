package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The bindings' lookup of a child view that the layout must hold. */
final class RequiredViews {
  private RequiredViews() {
  }

  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
