/*
 * Binds a layout whose root is itself a MaterialSwitch, so there are no children to find. The cast
 * root is stored both as rootView and as checkBox, and the two fields refer to the same switch.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  public final MaterialSwitch checkBox;

  private SwitchItemBinding(@NonNull MaterialSwitch rootView, @NonNull MaterialSwitch switchView) {
    this.rootView = rootView;
    this.checkBox = switchView;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". Any root other than a MaterialSwitch throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialSwitch switchView = (MaterialSwitch) rootView;

    return new SwitchItemBinding((MaterialSwitch) rootView, switchView);
  }
}
