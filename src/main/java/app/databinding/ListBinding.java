/*
 * Wraps the list screen's root and resolves its children in the constructor, failing through
 * require on any missing id. The result card, the parameters form and the trigger area are each
 * bound by their own binding class from the container found here. The input field is typed as the
 * custom ListInputView.
 */
package app.databinding;

import static app.databinding.RequiredViews.require;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.R;
import ru.dravalia.random.screen.iterable.list.ListInputView;

/** Binds the list screen (layout list); the result card, FAB and parameters are nested bindings. */
public final class ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final AppBarLayout appBar;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final ListInputView inputView;
  @NonNull public final DetailCardBinding listResultLayout;
  @NonNull public final FormBinding listParams;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final FabBinding triggerLayout;

  private ListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.appBar = require(rootView, R.id.app_bar);
    this.bottomBar = require(rootView, R.id.bottom_bar);
    this.inputView = require(rootView, R.id.input_view);
    // Each nested bind gets only the container found here, so that binding's children must lie
    // inside it.
    this.listResultLayout = DetailCardBinding.bind(require(rootView, R.id.list_result_layout));
    this.listParams = FormBinding.bind(require(rootView, R.id.list_params));
    this.toolbar = require(rootView, R.id.toolbar);
    this.triggerLayout = FabBinding.bind(require(rootView, R.id.trigger_layout));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException before any child is looked
    // up.
    return new ListBinding((ConstraintLayout) rootView);
  }
}
