/*
 * Wraps the lots screen's root and resolves its eight child views once, in the constructor. Every
 * field is a plain view: the trigger is a FloatingActionButton itself and the result area a bare
 * FrameLayout, with no nested bindings.
 */
package app.databinding;

import static app.databinding.RequiredViews.require;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.R;

/** Binds the lots screen (layout fragment_lots). */
public final class LotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final AppBarLayout appBar;
  @NonNull public final LinearLayout controlsLayout;
  @NonNull public final EditText markedInput;
  @NonNull public final RecyclerView recycler;
  @NonNull public final FrameLayout resultLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final EditText totalInput;
  @NonNull public final FloatingActionButton triggerFab;

  /**
   * require throws NullPointerException with the missing id's resource name, so a layout lacking
   * any of these views fails at bind, not when the view is first used.
   */
  private LotsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.appBar = require(rootView, R.id.app_bar);
    this.controlsLayout = require(rootView, R.id.controls_layout);
    this.markedInput = require(rootView, R.id.marked_input);
    this.recycler = require(rootView, R.id.recycler);
    this.resultLayout = require(rootView, R.id.result_layout);
    this.toolbar = require(rootView, R.id.toolbar);
    this.totalInput = require(rootView, R.id.total_input);
    this.triggerFab = require(rootView, R.id.trigger_fab);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException for a root that is not the layout's ConstraintLayout.
    return new LotsBinding((ConstraintLayout) rootView);
  }
}
