/*
 * Binds a form layout of three cards, each with an icon, plus two input fields, a label and a
 * setup button. bind resolves the ten children by id in one pass and stores them under field names
 * that differ from their resource ids. The constructor is where that renaming happens. If any
 * child is missing, no instance is made and the first absent id is reported.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView paramsQuantityCard;

  @NonNull
  public final ImageView paramsQuantityOverflow;

  @NonNull
  public final MaterialCardView paramsNoRepeatCard;

  @NonNull
  public final ImageView paramsNoRepeatOverflow;

  @NonNull
  public final TextView paramsNoRepeatLabel;

  @NonNull
  public final EditText paramsQuantityValue;

  @NonNull
  public final MaterialCardView paramsDelayCard;

  @NonNull
  public final ImageView paramsDelayOverflow;

  @NonNull
  public final EditText paramsDelayValue;

  @NonNull
  public final Button paramsSetup;

  /**
   * Each parameter lands in a differently named field. actionCard, actionIcon and emailInput feed
   * the quantity fields; detailCard, detailIcon and detailText feed the no-repeat fields;
   * headerCard, iconImage and nameInput feed the delay fields; submitButton becomes paramsSetup.
   * Several parameters share a type (three cards, three images, two inputs), so a positional swap
   * compiles and quietly binds the wrong view.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView actionCard,
      @NonNull ImageView actionIcon, @NonNull MaterialCardView detailCard,
      @NonNull ImageView detailIcon, @NonNull TextView detailText, @NonNull EditText emailInput,
      @NonNull MaterialCardView headerCard, @NonNull ImageView iconImage,
      @NonNull EditText nameInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.paramsQuantityCard = actionCard;
    this.paramsQuantityOverflow = actionIcon;
    this.paramsNoRepeatCard = detailCard;
    this.paramsNoRepeatOverflow = detailIcon;
    this.paramsNoRepeatLabel = detailText;
    this.paramsQuantityValue = emailInput;
    this.paramsDelayCard = headerCard;
    this.paramsDelayOverflow = iconImage;
    this.paramsDelayValue = nameInput;
    this.paramsSetup = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order (action card, action icon, email input, detail card, and so on) differs from
    // constructor order. When several children are missing, the one reported is the first in this
    // lookup order.
    missingId: {
      id = R.id.action_card;
      MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.detail_card;
      MaterialCardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.detail_icon;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.header_card;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten children are found, so a wrong root
      // type is reported only when the layout is otherwise complete.
      return new FormBinding((LinearLayout) rootView, actionCard, actionIcon, detailCard,
          detailIcon, detailText, emailInput, headerCard, iconImage, nameInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
