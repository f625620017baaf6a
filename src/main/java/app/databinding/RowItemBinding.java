/*
 * Binds a row layout, a LinearLayout holding an icon, a status image and a label, so an item view
 * can be filled through typed fields. bind resolves the row_-prefixed ids in one pass and either
 * returns an instance with all three set or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView labelText;

  private RowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView statusImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.statusImage = statusImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Both image lookups return ImageView, so iconImage and statusImage are told apart only by
    // their ids. Swapping the ids or the constructor arguments would compile and show each image
    // in the other's place.
    missingId: {
      id = R.id.row_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.row_status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.row_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all children are found.
      return new RowItemBinding((LinearLayout) rootView, iconImage, statusImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
