/*
 * Drives the lots screen: a grid of cells the user opens one by one, a total and a marked number
 * input, and a trigger FAB. The host pushes state in through setSelection, updateTotals, applySize
 * and the setFab methods, and gets events back through LotsCallback. The current LotsResult keeps
 * per-cell opened and marked flags; a cell tap opens one cell through the adapter and
 * FlipItemAnimator, and once the result is complete all cells are opened and the FAB goes
 * inactive. The fabActive flag decides whether a FAB press calls onTriggered or opens every
 * remaining cell.
 */
package app.lots;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.CircularRevealAnimator;

import app.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.databinding.LotsBinding;

import app.visibility.VisibilityHelper;

import app.context.ContextUtilsKt;
import app.context.ViewExtensionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.generator.params.ResultPresenter;

import app.page.DelayRangeParser;
import app.page.SettingsFlows;

import app.palette.AnimationRunner;
import app.palette.FabAnimationsKt;
import app.palette.InputBinder;
import app.palette.ToggleMenuItem;

public final class LotsPanel {

    /**
     * Events sent to the host; onTap and onReveal, inherited from ResultCallback, are also called
     * by this panel.
     */
    public interface LotsCallback extends ResultPresenter.ResultCallback {
        void onTriggered();
        /**
         * Gets the raw text of the total and marked inputs, total first, after an edit to either
         * one; nothing is parsed here.
         */
        void onTotalsChanged(Pair<String, String> totals);
    }

    private final LotsBinding binding;
    private final AnimationRunner animRunner;
    private final LotsCallback callback;
    private final LotsAdapter adapter;
    private final FlipItemAnimator itemAnimator;
    /**
     * Read from R.integer.lots_columns and passed to both the GridLayoutManager and
     * FlipItemAnimator.
     */
    private final int columnCount;

    /**
     * Current result, or null when none is shown; its opened and marked lists are indexed by
     * adapter position.
     */
    private LotsResult selection;
    /**
     * Written by the toolbar toggle; when true, opening a marked cell vibrates.
     */
    private boolean highlightEnabled;
    /**
     * True only while a result is shown and not yet complete.
     */
    private boolean fabActive;

    public LotsPanel(LotsBinding binding, AnimationRunner animRunner, LotsCallback callback) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(animRunner, "animRunner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.binding = binding;
        this.animRunner = animRunner;
        this.callback = callback;
        columnCount = binding.getRoot().getResources().getInteger(R.integer.lots_columns);
        itemAnimator = new FlipItemAnimator(columnCount);
        adapter = new LotsAdapter(this::onItemClicked);
        // fabActive is still false here, so this call returns at its guard without hiding the FAB.
        setFabActive(false);

        MaterialToolbar toolbar = binding.toolbar;
        ViewExtensionsKt.setUpToolbar(toolbar);
        //noinspection ConstantConditions
        ToggleMenuItem.binder.bindWithAltIcons(
                "lots",
                toolbar.getMenu().findItem(R.id.lots_vibrate),
                toolbar.getContext(),
                value -> highlightEnabled = value
        );

        binding.resultLayout.setOnClickListener(this::onFabViewClicked);
        RecyclerView recycler = binding.recycler;
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), columnCount));
        recycler.setItemAnimator(itemAnimator);
        recycler.setAdapter(adapter);

        binding.totalInput.setHint(
                binding.getRoot().getContext().getString(R.string.lots_hint,
                        DelayRangeParser.INSTANCE.getDelayRange().getFirst(),
                        DelayRangeParser.INSTANCE.getDelayRange().getLast())
        );
        //noinspection ConstantConditions
        InputBinder.onTextChanged(binding.totalInput, text -> {
            // Each listener pairs its new text with the other field's current text, so the host
            // always gets both values.
            callback.onTotalsChanged(new Pair<>(text, binding.markedInput.getText().toString()));
            return Unit.INSTANCE;
        });
        //noinspection ConstantConditions
        InputBinder.onTextChanged(binding.markedInput, text -> {
            callback.onTotalsChanged(new Pair<>(binding.totalInput.getText().toString(), text));
            return Unit.INSTANCE;
        });
        //noinspection ConstantConditions
        FabAnimationsKt.setOnTriggerClick(binding.triggerFab, () -> {
            // While a result is in progress the FAB opens all remaining cells; otherwise it asks
            // the host for a new result.
            if(fabActive) {
                clearSelections();
            } else {
                callback.onTriggered();
            }
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.onInsetsFromSystemBars(binding.appBar, AppBarInsetsApplier.INSTANCE);
        ViewExtensionsKt.onInsetsFromSystemBarsAndIme(
                binding.controlsLayout, LinearInsetsApplier.INSTANCE
        );
        ViewExtensionsKt.onInsetsFromSystemBars(binding.triggerFab, FabInsetsApplier.INSTANCE);
        ViewExtensionsKt.onInsetsFromSystemBars(binding.recycler, RecyclerInsetsApplier.INSTANCE);
    }

    private void onFabViewClicked(View view) {
        dismissSelection();
    }

    private void onItemClicked(int position) {
        // Clicks during a flip, or on a cell being rebound (NO_POSITION), are dropped.
        if(itemAnimator.isRunning() || position == RecyclerView.NO_POSITION) {
            return;
        }

        // A click opens at most one cell, with its flip animated; if that completes the result,
        // every cell is opened and the FAB reset.
        selectItem(position, true);
        if(selection != null && selection.isComplete()) {
            clearSelections();
        }
    }

    private void clearSelections() {
        //noinspection ConstantConditions
        for(int i = 0, n = selection.getOpened().size(); i < n; i++) {
            selectItem(i, false);
        }
        setFabActive(false);
        // A 400 ms duration animator run through the shared runner after the cells are opened.
        AnimationRunner.start(animRunner, CircularRevealAnimator.INSTANCE.createDurationAnimator(400), null, 2, null);
    }

    private void selectItem(int position, boolean animate) {
        // Returns early with no result or an already open cell, so repeat taps and the
        // clearSelections loop never open a cell twice.
        if(selection == null || selection.getOpened().get(position)) {
            return;
        }

        //noinspection ConstantConditions
        selection.getOpened().set(position, true);
        itemAnimator.setStaggered(false);
        //noinspection ConstantConditions
        boolean marked = selection.getMarked().get(position);
        // The recycler is passed only when animating; clearSelections passes null.
        adapter.openCell(
                position, marked, animate ? binding.recycler : null
        );
        if(marked && highlightEnabled) {
            // Vibrates for 200 ms.
            ContextUtilsKt.vibrate(binding.getRoot(), 200L);
        }
    }

    private void setFabActive(boolean active) {
        if(fabActive == active) {
            return;
        }

        fabActive = active;
        // Applied at once as well: a show() that starts before the hide ends (at the end of the
        // reveal) cancels the hide and its callback
        binding.triggerFab.setActivated(active);
        binding.triggerFab.setContentDescription(binding.getRoot().getContext().getString(active ? R.string.fab_close_desc : R.string.fab_open_desc));
        // The icon swap finishes inside a hide-then-show cycle of the FAB.
        binding.triggerFab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onHidden(FloatingActionButton fab) {
                // Reads the field, not the argument, so if setFabActive ran again before the hide
                // ended, the latest state is shown.
                fab.setActivated(fabActive);
                //noinspection ConstantConditions
                fab.setContentDescription(
                        fab.getContext().getString(fabActive ? R.string.fab_close_desc : R.string.fab_open_desc));
                fab.show(null);
            }
        });
    }

    public boolean dismissSelection() {
        if(selection != null) {
            callback.onTap();
            return true;
        }
        return false;
    }

    public void applySize(SettingsFlows.FabSize size) {
        //noinspection ConstantConditions
        int pixelSize = (int)VisibilityHelper.toPixels(binding, size.getDimenRes());
        // The icon is capped at half the button: a size resolving to 56 px gives a 28 px max
        // image.
        binding.triggerFab.setCustomSize(pixelSize);
        binding.triggerFab.setMaxImageSize(pixelSize / 2);
    }

    public EditText updateTotals(Pair<?, ?> totalAndMarked) {
        Intrinsics.checkNotNullParameter(totalAndMarked, "totalAndMarked");
        // Both values must be Numbers; anything else throws ClassCastException.
        int total = ((Number) totalAndMarked.getFirst()).intValue();
        int marked = ((Number) totalAndMarked.getSecond()).intValue();
        // Both inputs are rewritten, then the marked hint takes the type range start and the total
        // as bounds, so a total of 10 gives a hint built from (typeRange.first, 10).
        ViewExtensionsKt.replaceEditTextContent(binding.totalInput, String.valueOf(total));
        //noinspection ConstantConditions
        ViewExtensionsKt.replaceEditTextContent(binding.markedInput, String.valueOf(marked));
        //noinspection ConstantConditions
        binding.markedInput.setHint(
                //noinspection ConstantConditions
                binding.markedInput.getContext().getString(R.string.lots_hint,
                        DelayRangeParser.INSTANCE.getTypeRange().getFirst(), total
                )
        );
        //noinspection ConstantConditions
        return binding.markedInput;
    }

    public void setSelection(LotsResult result) {
        // The FAB is active only for a non-null result that is not complete.
        setFabActive(result != null && !result.isComplete());
        if(result == null) {
            // The show animator runs only when a result was shown before; clearing an empty panel
            // does nothing visible.
            if(selection != null) {
                AnimationRunner.start(animRunner, FabAnimationsKt.createShowAnimator(
                        binding.triggerFab, binding.resultLayout
                ), null, 2, null);
            }
        } else if(result.isConsumed()) {
            // A result already consumed is redrawn at once, with no animator and no onReveal call.
            itemAnimator.setStaggered(false);
            binding.resultLayout.setVisibility(View.VISIBLE);
            adapter.setResult(result, false);
        } else {
            // Marking it consumed sends any later call with this same result down the branch
            // above.
            result.setConsumed(true);
            // Cells are staggered only when an existing result is being replaced.
            itemAnimator.setStaggered(selection != null);
            Animator animator;
            // First result: cells set without flips while the hide animator runs; replacing one:
            // cells flip over a 600 ms duration animator.
            if(selection == null) {
                adapter.setResult(result, false);
                animator = FabAnimationsKt.createHideAnimator(
                        binding.triggerFab, binding.resultLayout
                );
            } else {
                adapter.setResult(result, true);
                animator = CircularRevealAnimator.INSTANCE.createDurationAnimator(600);
            }

            // onReveal is called from the runner's callback.
            animRunner.startWithCallback(animator, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    callback.onReveal();
                    return Unit.INSTANCE;
                }
            });
        }

        // Stored last because the branches above compare against the previous selection.
        selection = result;
    }

    public void setFabShown(boolean fabShown) {
        // Sets visibility directly, with no animation.
        VisibilityHelper.setVisible(binding.triggerFab, fabShown);
    }

    /**
     * Unlike setFabShown, the change goes through animateFabVisibility.
     */
    public void setFabEnabled(boolean fabEnabled) {
        //noinspection ConstantConditions
        ViewExtensionsKt.animateFabVisibility(binding.triggerFab, fabEnabled);
    }
}
