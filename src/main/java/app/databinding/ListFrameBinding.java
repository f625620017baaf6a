/*
 * Binds a frame layout that holds an empty-state text and a RecyclerView, taking their ids from
 * ViewIds rather than R. The root also serves as the container field, so container and getRoot
 * return the same FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ListFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  private ListFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView emptyText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.container = container;
    this.emptyText = emptyText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFrameBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Only the two children are looked up. The container needs no lookup because it is the root
    // itself.
    missingId: {
      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This cast comes after both lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      return new ListFrameBinding((FrameLayout) rootView, container, emptyText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
