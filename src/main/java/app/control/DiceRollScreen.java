/*
 * Drives the dice-rolling screen: it wires the bound views, reports count choices and taps to a
 * Callback, and renders the ResultSnapshot passed to setRollResult. The snapshot kept in lastRoll
 * steers the rest. It decides whether a result enters with the FAB hide animation or an in-place
 * reveal, whether back is consumed, and whether a die can be rerolled. Tapping a die rolls it
 * again, writes the new face into that same snapshot and refreshes the total. A FlagList, updated
 * by the item animator, blocks rerolls at flagged positions.
 */
package app.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ads.backup.SoundPlayer;
import app.animation.CircularRevealAnimator;
import kotlin.collections.CollectionsKt;
import app.context.ContextUtilsKt;
import app.context.ViewExtensionsKt;
import kotlin.Unit;
import app.databinding.DiceBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.generator.params.ResultPresenter;
import app.page.CountRangeParser;
import app.palette.AnimationRunner;
import app.palette.FabAnimationsKt;
import app.palette.InputBinder;
import app.palette.ToggleMenuItem;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public final class DiceRollScreen {
    private final AnimationRunner animRunner;
    private final ResultAdapter adapter;
    private final Callback callback;
    private final DiceBinding binding;
    /**
     * Null while no roll is on screen. setRollResult compares against it before overwriting it,
     * and rerollDie and handleBackPress act only when it is set.
     */
    private ResultSnapshot lastRoll;
    /**
     * One flag per die position, recreated whenever a first or restored snapshot is shown. A
     * flagged position is skipped by rerollDie.
     */
    private FlagList selection;
    /**
     * Updated only by the sound menu toggle. playDiceSound plays nothing while it is false.
     */
    private boolean soundEnabled;
    private final SoundPlayer sounds;
    /**
     * Ordered button1 to button4, then otherButton, so list index i stands for a count of i + 1
     * and any count without its own button maps to otherButton.
     */
    private final List<RadioButton> diceButtons;
    private final TextView resultView;

    /**
     * Extends the result callback with the two ways a count can be chosen: a fixed button, or free
     * text typed in the custom field.
     */
    public interface Callback extends ResultPresenter.ResultCallback {
        void onCustomCountEntered(String text);

        void onDiceCountSelected(int count);
    }

    public DiceRollScreen(DiceBinding diceBinding, SoundPlayer soundPlayer, AnimationRunner animationRunner, Callback callback) {
        this.binding = diceBinding;
        this.sounds = soundPlayer;
        this.animRunner = animationRunner;
        this.callback = callback;
        // The buttons are labelled with localised numbers 1 to 4 by position, while otherButton
        // keeps its own label. Each listener captures its index, so a later reorder of this list
        // changes the counts reported.
        List<RadioButton> buttons = CollectionsKt.listOf(new RadioButton[]{diceBinding.button1, diceBinding.button2, diceBinding.button3, diceBinding.button4, diceBinding.otherButton});
        int i = 0;
        for (RadioButton radioButton : buttons) {
            int i2 = i + 1;
            // An index guard the Kotlin indexed-loop pattern carries; i only rises from 0 here.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (!Intrinsics.areEqual(radioButton, this.binding.otherButton)) {
                radioButton.setText(ContextUtilsKt.toLocaleString(i2));
            }
            int index = i;
            radioButton.setOnClickListener(view -> onDiceButtonClick(radioButton, this, index, view));
            i = i2;
        }
        this.diceButtons = buttons;
        this.resultView = this.binding.resultLayout.count;
        // A tapped die position goes straight to rerollDie.
        this.adapter = new ResultAdapter(position -> onItemClicked(this, position));
        MaterialToolbar materialToolbar = this.binding.toolbar;
        ViewExtensionsKt.setNavAsBack(materialToolbar);
        // Bound under the key "dice" with true as the last argument. The toggle's value lands in
        // soundEnabled.
        ToggleMenuItem.binder.bind("dice", materialToolbar.getMenu().findItem(R.id.menu_sound), materialToolbar.getContext(), enabled -> onSoundToggled(this, enabled), true);
        final int columns = this.binding.getRoot().getResources().getInteger(R.integer.dice_columns);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.binding.getRoot().getContext(), columns);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // A lone item in the last row spans the whole width.
            @Override
            public int getSpanSize(int position) {
                // Example with 3 columns and 7 dice: 7 % 3 = 1, so position 6 takes all 3 spans
                // and the rest take 1. With 6 dice, 6 % 3 = 0 and every die takes 1 span.
                if (DiceRollScreen.this.adapter.getItemCount() % gridLayoutManager.getSpanCount() != 1 || DiceRollScreen.this.adapter.getItemCount() - 1 != position) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        ResultItemAnimator resultItemAnimator = new ResultItemAnimator(new ResultItemAnimator.Listener() {
            @Override
            public void onFlagChanged(int position, boolean flagged) {
                // The animator can report flag changes before any result exists, so a null
                // selection is skipped.
                FlagList flagList = DiceRollScreen.this.selection;
                if (flagList != null) {
                    flagList.setFlag(position, flagged);
                }
            }
        });
        RecyclerView recyclerView = this.binding.resultLayout.recycler;
        recyclerView.setItemAnimator(resultItemAnimator);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The hint shows the first and last of the parser's accepted range, so it tracks that
        // range rather than fixed numbers.
        this.binding.otherQuantityValue.setHint(this.binding.getRoot().getContext().getString(R.string.dice_quantity_hint, CountRangeParser.INSTANCE.getRange().getFirst(), CountRangeParser.INSTANCE.getRange().getLast()));
        EditText editText = this.binding.otherQuantityValue;
        // Forwards every text delivered by InputBinder to onCustomCountEntered, so typed counts
        // reach the callback without pressing otherButton.
        final class CustomCountInput extends Lambda implements Function1 {
            CustomCountInput() {
                super(1);
            }

            public final void apply(String text) {
                DiceRollScreen.this.callback.onCustomCountEntered(text);
            }

            @Override
            public Object invoke(Object o) {
                apply((String) o);
                return Unit.INSTANCE;
            }
        }
        InputBinder.bind(editText, new CustomCountInput());
        // Tapping the result area reports a tap, the same action handleBackPress uses to leave a
        // shown roll.
        this.binding.resultLayout.root.setOnClickListener(view -> onRollButtonClick(this, view));
        // Each view gets its own applier: top margin for the app bar, bottom margin for the button
        // row (with the IME included), top and bottom margins for the list, and bottom padding for
        // the total.
        ViewExtensionsKt.onInsetsFromSystemBars(this.binding.appBar, AppBarInsetsApplier.INSTANCE);
        ViewExtensionsKt.onInsetsFromSystemBarsAndIme(this.binding.buttonRow, LinearInsetsApplier.INSTANCE);
        ViewExtensionsKt.onInsetsFromSystemBars(this.binding.resultLayout.recycler, RecyclerInsetsApplier.INSTANCE);
        ViewExtensionsKt.onInsetsFromSystemBars(this.resultView, TextInsetsApplier.INSTANCE);
    }

    /**
     * index is zero-based, so the first button reports a count of 1. otherButton instead sends
     * whatever text the custom field holds.
     */
    private static final void onDiceButtonClick(RadioButton radioButton, DiceRollScreen diceRollScreen, int i, View view) {
        if (!Intrinsics.areEqual(radioButton, diceRollScreen.binding.otherButton)) {
            diceRollScreen.callback.onDiceCountSelected(i + 1);
        } else {
            diceRollScreen.callback.onCustomCountEntered(diceRollScreen.binding.otherQuantityValue.getText().toString());
        }
    }

    private static final void onItemClicked(DiceRollScreen diceRollScreen, int i) {
        diceRollScreen.rerollDie(i);
    }

    private static final void onSoundToggled(DiceRollScreen diceRollScreen, boolean enabled) {
        diceRollScreen.soundEnabled = enabled;
    }

    private static final void onRollButtonClick(DiceRollScreen diceRollScreen, View view) {
        diceRollScreen.callback.onTap();
    }

    /**
     * tone selects playNextTone over playNextFeedback. Rolls of a single die and rerolls use the
     * tone.
     */
    private final void playDiceSound(boolean tone) {
        if (this.soundEnabled) {
            if (tone) {
                this.sounds.playNextTone();
            } else {
                this.sounds.playNextFeedback();
            }
        }
    }

    /**
     * Does nothing when the die is flagged or no roll is shown. Random.nextInt(6) yields 0 to 5,
     * so faces run 1 to 6. The face goes into both the adapter and the snapshot's own list, so
     * showResult then sums the updated values.
     */
    private final void rerollDie(int position) {
        int face;
        if (!this.selection.getFlag(position) && this.lastRoll != null) {
            face = Random.Default.nextInt(6) + 1;
            this.adapter.updateItem(position, face);
            this.lastRoll.getResults().set(position, face);
            final class AnnounceRoll extends Lambda implements Function0 {
                AnnounceRoll() {
                    super(0);
                }

                public final void run() {
                    // Announced only after the 650 ms animation, so the spoken face follows the
                    // visual change.
                    DiceRollScreen.this.binding.resultLayout.recycler.announceForAccessibility(ContextUtilsKt.toLocaleString(face));
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }
            // The new total is refreshed with animation right after the animation is started, not
            // when it ends.
            this.animRunner.run(CircularRevealAnimator.Companion.createDurationAnimator(650), new AnnounceRoll());
            showResult(this.lastRoll, true);
            playDiceSound(true);
        }
    }

    private final void showResult(ResultSnapshot resultSnapshot, boolean animate) {
        // Example: results [2, 5, 6] give a total of 13, formatted for the locale and announced
        // before any animation runs.
        String total = ContextUtilsKt.toLocaleString(CollectionsKt.sumOfInt(resultSnapshot.getResults()));
        this.resultView.announceForAccessibility(total);
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.resultView, View.ALPHA, 1.0f, 0.0f);
            fadeOut.setDuration(200L);
            fadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                // The new total is shown once the old one has faded out.
                @Override
                public void onAnimationEnd(Animator animator) {
                    DiceRollScreen.this.resultView.setText(total);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.resultView, View.ALPHA, 0.0f, 1.0f);
            fadeIn.setDuration(200L);
            // Fade-out then fade-in, 200 ms each, so the total changes about 200 ms in and is
            // fully visible after 400 ms.
            animatorSet.playSequentially(fadeOut, fadeIn);
            animatorSet.start();
            return;
        }
        this.resultView.setText(total);
    }

    /**
     * Consumes back only while a roll is shown, turning it into a tap. With no roll it returns
     * false so the caller handles back.
     */
    public final boolean handleBackPress() {
        if (this.lastRoll != null) {
            this.callback.onTap();
            return true;
        }
        return false;
    }

    public final void setOtherQuantityText(int i) {
        EditText editText = this.binding.otherQuantityValue;
        // Takes an int, so the field can only be filled with digits from this path.
        ViewExtensionsKt.replaceEditTextContent(editText, String.valueOf(i));
    }

    public final void setRollResult(ResultSnapshot resultSnapshot) {
        // Clearing a shown roll brings the FAB back over the result area. If no roll was shown,
        // nothing is animated, and lastRoll simply stays null.
        if (resultSnapshot == null) {
            if (this.lastRoll != null) {
                FloatingActionButton floatingActionButton = this.binding.triggerLayout.triggerFab;
                FrameLayout frameLayout = this.binding.resultLayout.root;
                AnimationRunner.runWithDefaults(this.animRunner, FabAnimationsKt.createShowAnimator(floatingActionButton, frameLayout), null, 2, null);
            }
        } else {
            // A single die hides the total (GONE), since it would repeat the face. Otherwise it
            // stays VISIBLE and animates only when it replaces an earlier roll.
            boolean z = resultSnapshot.getResults().size() == 1;
            this.resultView.setVisibility(!z ? 0 : 8);
            if (!z) {
                showResult(resultSnapshot, this.lastRoll != null);
            }
            // A snapshot not yet hidden is new. Marking it hidden means re-applying the same
            // snapshot later takes the quiet restore branch without sound or animation.
            if (!resultSnapshot.getHidden()) {
                playDiceSound(z);
                resultSnapshot.setHidden(true);
                Animator animator;
                // A first roll sets up fresh flags and full results, then hides the FAB into the
                // result area. A roll over an existing one inserts results behind a 500 ms
                // animation and keeps the current flags.
                if (this.lastRoll == null) {
                    this.selection = new FlagList(resultSnapshot.getResults().size());
                    this.adapter.updateResults(resultSnapshot);
                    FloatingActionButton floatingActionButton2 = this.binding.triggerLayout.triggerFab;
                    FrameLayout frameLayout2 = this.binding.resultLayout.root;
                    animator = FabAnimationsKt.createHideAnimator(floatingActionButton2, frameLayout2);
                } else {
                    this.adapter.insertResults(resultSnapshot);
                    animator = CircularRevealAnimator.Companion.createDurationAnimator(500);
                }
                final class RevealNotifier extends Lambda implements Function0 {
                    RevealNotifier() {
                        super(0);
                    }

                    public final void run() {
                        DiceRollScreen.this.callback.onReveal();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                // onReveal fires only after the chosen animation finishes.
                this.animRunner.run(animator, new RevealNotifier());
            } else {
                // Restoring a snapshot resets every flag and shows the result area directly, with
                // no animator.
                this.selection = new FlagList(resultSnapshot.getResults().size());
                this.binding.resultLayout.root.setVisibility(0);
                this.adapter.updateResults(resultSnapshot);
            }
        }
        // Assigned last because every branch above tests the previous roll. Passing null records
        // that no roll is shown.
        this.lastRoll = resultSnapshot;
    }

    public final void setSelectedQuantity(int i) {
        // Example: 3 picks index 2, button3. 5 hits index 4, which is otherButton itself. 7 or 0
        // fall outside the list, getOrNull returns null, and otherButton is used.
        RadioButton radioButton = (RadioButton) CollectionsKt.getOrNull(this.diceButtons, i - 1);
        if (radioButton == null) {
            radioButton = this.binding.otherButton;
        }
        for (RadioButton radioButton2 : this.diceButtons) {
            radioButton2.setChecked(Intrinsics.areEqual(radioButton2, radioButton));
        }
        // The custom field can be edited only while otherButton is the checked one.
        this.binding.otherQuantityValue.setEnabled(Intrinsics.areEqual(radioButton, this.binding.otherButton));
    }
}
