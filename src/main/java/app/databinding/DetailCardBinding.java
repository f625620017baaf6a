/*
 * Binds a frame layout that holds a card, a scroll view and a body text, giving typed access to
 * each after one lookup pass. bind either returns an instance with all three children set or
 * throws, naming the first child it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ScrollView scrollView;

  private DetailCardBinding(@NonNull FrameLayout rootView, @NonNull TextView bodyText,
      @NonNull MaterialCardView cardView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cardView = cardView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run card, scroll view, then body text. The constructor takes them in a different
    // order (body, card, scroll), so when editing, match arguments by name rather than by
    // position.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a wrong root type shows up as ClassCastException
      // only after all three children are found.
      return new DetailCardBinding((FrameLayout) rootView, bodyText, cardView, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
