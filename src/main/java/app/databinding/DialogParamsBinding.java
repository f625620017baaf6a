/*
 * Inflates or wraps the parameters dialog's layout and binds each of its three included switch
 * rows into its own SwitchItemBinding. Callers then reach the delay, no-repeat and quantity
 * switches through those nested bindings.
 */
package app.databinding;

import static app.databinding.RequiredViews.require;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

/** Binds the parameters dialog (layout dialog_params): one switch row a parameter. */
public final class DialogParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchItemBinding paramsDelay;

  @NonNull
  public final SwitchItemBinding paramsNoRepeat;

  @NonNull
  public final SwitchItemBinding paramsQuantity;

  private DialogParamsBinding(@NonNull LinearLayout rootView, @NonNull SwitchItemBinding paramsDelay,
      @NonNull SwitchItemBinding paramsNoRepeat, @NonNull SwitchItemBinding paramsQuantity) {
    this.rootView = rootView;
    this.paramsDelay = paramsDelay;
    this.paramsNoRepeat = paramsNoRepeat;
    this.paramsQuantity = paramsQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach the returned root
    // itself.
    return bind(inflater.inflate(R.layout.dialog_params, null, false));
  }

  @NonNull
  public static DialogParamsBinding bind(@NonNull View rootView) {
    // Each row is found with require, so a missing id throws NullPointerException naming that id.
    // A root that is not a LinearLayout throws ClassCastException before any row is searched.
    return new DialogParamsBinding((LinearLayout) rootView, SwitchItemBinding.bind(require(rootView, R.id.params_delay)),
        SwitchItemBinding.bind(require(rootView, R.id.params_no_repeat)), SwitchItemBinding.bind(require(rootView, R.id.params_quantity)));
  }
}
