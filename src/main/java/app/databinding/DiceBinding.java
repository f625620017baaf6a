/*
 * Wraps the dice screen's root and resolves every child the screen uses in the constructor, so a
 * layout that lacks any id fails when bind is called. The results frame goes to ResultLayout,
 * which looks up the total and the grid inside that frame. The trigger container goes to
 * FabBinding, which binds its own children.
 */
package app.databinding;

import static app.databinding.RequiredViews.require;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.R;

/** Binds the dice screen (layout dice); the results area and the FAB are nested bindings. */
public final class DiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final AppBarLayout appBar;
  @NonNull public final RadioButton button1;
  @NonNull public final RadioButton button2;
  @NonNull public final RadioButton button3;
  @NonNull public final RadioButton button4;
  @NonNull public final LinearLayout buttonRow;
  @NonNull public final RadioButton otherButton;
  @NonNull public final EditText otherQuantityValue;
  @NonNull public final ResultLayout resultLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final FabBinding triggerLayout;

  /** The results area: the dice grid and the total. */
  public static final class ResultLayout {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView count;
    @NonNull public final RecyclerView recycler;

    /**
     * Searches only below root, so count and recycler must sit inside the result_layout frame.
     */
    ResultLayout(@NonNull FrameLayout root) {
      this.root = root;
      this.count = require(root, R.id.count);
      this.recycler = require(root, R.id.recycler);
    }
  }

  private DiceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.appBar = require(rootView, R.id.app_bar);
    this.button1 = require(rootView, R.id.button1);
    this.button2 = require(rootView, R.id.button2);
    this.button3 = require(rootView, R.id.button3);
    this.button4 = require(rootView, R.id.button4);
    this.buttonRow = require(rootView, R.id.button_row);
    this.otherButton = require(rootView, R.id.other_button);
    this.otherQuantityValue = require(rootView, R.id.other_quantity_value);
    // The frame is found in the whole screen first; only then does ResultLayout search inside it.
    this.resultLayout = new ResultLayout(require(rootView, R.id.result_layout));
    this.toolbar = require(rootView, R.id.toolbar);
    this.triggerLayout = FabBinding.bind(require(rootView, R.id.trigger_layout));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiceBinding bind(@NonNull View rootView) {
    // The cast runs first, so a wrong root type throws ClassCastException; a right root with a
    // missing child then throws NullPointerException from require in the constructor.
    return new DiceBinding((ConstraintLayout) rootView);
  }
}
