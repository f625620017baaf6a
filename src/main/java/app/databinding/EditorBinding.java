/*
 * Binds an editor screen rooted in a ConstraintLayout, gathering its app bar, toolbar, two text
 * inputs, a content layout and three included sub-layouts. For each included layout, bind finds
 * the include's root view and passes it to that layout's own bind (FormBinding, DetailCardBinding
 * or FabBinding). The editor therefore holds nested bindings instead of raw views. A missing view,
 * at this level or inside an include, ends binding with a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.R;

public final class EditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText numTo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DetailCardBinding numResultLayout;

  @NonNull
  public final FormBinding numParams;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FabBinding includeFab;

  @NonNull
  public final EditText numFrom;

  /**
   * Parameters are stored under different field names: bodyInput becomes numTo, titleInput becomes
   * numFrom, includeFooter becomes numResultLayout, includeHeader becomes numParams and
   * toolbarTrailingFab becomes includeFab. Both EditText parameters share a type, so swapping them
   * at the call site would compile but put each input in the other's field.
   */
  private EditorBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText bodyInput, @NonNull LinearLayout contentLayout,
      @NonNull DetailCardBinding includeFooter, @NonNull FormBinding includeHeader,
      @NonNull MaterialToolbar toolbar, @NonNull FabBinding toolbarTrailingFab,
      @NonNull EditText titleInput) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.numTo = bodyInput;
    this.contentLayout = contentLayout;
    this.numResultLayout = includeFooter;
    this.numParams = includeHeader;
    this.toolbar = toolbar;
    this.includeFab = toolbarTrailingFab;
    this.numFrom = titleInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editor_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.body_input;
      EditText bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // If a child is missing inside the header layout, FormBinding.bind throws with that child's
      // id. This happens before the editor's later views (content, footer, inputs, toolbar, fab)
      // are checked.
      FormBinding binding_includeHeader = FormBinding.bind(includeHeader);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include_footer;
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      DetailCardBinding binding_includeFooter = DetailCardBinding.bind(includeFooter);

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.editor_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_trailing_fab;
      View toolbarTrailingFab = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrailingFab == null) {
        break missingId;
      }
      // FabBinding.bind casts the found view directly, so the view with this id must itself be a
      // FloatingActionButton, or a ClassCastException follows.
      FabBinding binding_toolbarTrailingFab = FabBinding.bind(toolbarTrailingFab);

      // Arguments here follow the constructor's parameter order, not the lookup order above.
      return new EditorBinding((ConstraintLayout) rootView, appBar, bodyInput, contentLayout,
          binding_includeFooter, binding_includeHeader, toolbar, binding_toolbarTrailingFab,
          titleInput);
    }
    // id still holds the editor-level id that failed. Failures inside nested binds never reach
    // this line, because they throw from inside the nested call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
