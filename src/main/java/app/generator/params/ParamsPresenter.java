/*
 * Wires the parameter form to a ParamsCallback. The constructor sets range hints, forwards typed
 * quantity and delay text, opens the parameter dialog from the setup button, and puts debounced
 * popup menus on the three overflow icons. The bind methods take the current delay, no-repeat
 * range and quantity, show or hide each card, and record whether each parameter is on. Only the
 * bind methods write those three flags, which seed the dialog and are what onParamsSet compares
 * against, so they must have run with current state for changes to be reported correctly.
 */
package app.generator.params;

import android.animation.LayoutTransition;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.R;
import app.context.FragmentExtensionsKt;
import app.databinding.FormBinding;
import app.page.ModeRangeParser;
import app.page.SessionsRangeParser;
import app.palette.Delay;
import app.palette.InputBinder;
import app.palette.NoRepeatRange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParamsPresenter implements ParamsDialog.ParamsListener {
    /**
     * These mirror what the last bind calls showed, and onParamsSet reads them to find what
     * changed.
     */
    private boolean noRepeatSet;
    private boolean quantitySet;
    private boolean delaySet;
    private final FormBinding binding;
    private final ParamsDialog.Host dialogHost;
    private final ParamsCallback callback;

    public ParamsPresenter(FormBinding binding, ParamsDialog.Host dialogHost, Lifecycle lifecycle, ParamsCallback callback) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(dialogHost, "dialogHost");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.binding = binding;
        this.dialogHost = dialogHost;
        this.callback = callback;
        // The appearing animator is cleared, so cards shown by the bind methods pop in without
        // that animation, while other layout changes keep the default transitions.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, null);
        binding.getRoot().setLayoutTransition(transition);
        TextView quantityHintView = binding.paramsQuantityValue;
        Context context = binding.getRoot().getContext();
        int quantityHintRes = R.string.range_hint;
        Object[] quantityArgs = new Object[2];
        SessionsRangeParser quantityParser = SessionsRangeParser.INSTANCE;
        // The hint shows the first and last values of SessionsRangeParser's range, the same parser
        // the view model applies to this text.
        quantityArgs[0] = quantityParser.getRange().getFirst();
        quantityArgs[1] = quantityParser.getRange().getLast();
        quantityHintView.setHint(context.getString(quantityHintRes, quantityArgs));
        EditText quantityInput = binding.paramsQuantityValue;
        Intrinsics.checkNotNullExpressionValue(quantityInput, "paramsQuantityValue");
        final class QuantityTextListener extends Lambda implements Function1 {
            QuantityTextListener() {
                super(1);
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The raw text is passed on unparsed; the view model implementation parses it with
                // SessionsRangeParser.
                ParamsPresenter.getCallback(ParamsPresenter.this).setQuantity(it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }
        }
        InputBinder.onTextChanged(quantityInput, new QuantityTextListener());
        TextView delayHintView = binding.paramsDelayValue;
        Context delayContext = binding.getRoot().getContext();
        int delayHintRes = R.string.range_hint;
        Object[] delayArgs = new Object[2];
        // The delay hint uses ModeRangeParser's range, which is also what
        // ParamsViewModelImpl.setDelayTime parses with.
        ModeRangeParser delayParser = ModeRangeParser.INSTANCE;
        delayArgs[0] = delayParser.getRange().getFirst();
        delayArgs[1] = delayParser.getRange().getLast();
        delayHintView.setHint(delayContext.getString(delayHintRes, delayArgs));
        EditText delayInput = binding.paramsDelayValue;
        Intrinsics.checkNotNullExpressionValue(delayInput, "paramsDelayValue");
        final class DelayTextListener extends Lambda implements Function1 {
            DelayTextListener() {
                super(1);
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // In the view model implementation, every text change becomes a delay of type 1
                // that is persisted for the page.
                ParamsPresenter.getCallback(ParamsPresenter.this).setDelayTime(it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }
        }
        InputBinder.onTextChanged(delayInput, new DelayTextListener());
        ParamsPresenter presenter = this;
        binding.paramsSetup.setOnClickListener(view -> onSetupClick(presenter, view));
        ImageView quantityOverflow = binding.paramsQuantityOverflow;
        Intrinsics.checkNotNullExpressionValue(quantityOverflow, "paramsQuantityOverflow");
        // Each overflow icon gets its own debounced listener, so quick repeated taps open at most
        // one menu per second.
        ClickUtils.setDebouncedClick(quantityOverflow, new QuantityOverflowMenu(binding, lifecycle, this));
        ImageView noRepeatOverflow = binding.paramsNoRepeatOverflow;
        Intrinsics.checkNotNullExpressionValue(noRepeatOverflow, "paramsNoRepeatOverflow");
        ClickUtils.setDebouncedClick(noRepeatOverflow, new NoRepeatOverflowMenu(binding, lifecycle, this));
        ImageView delayOverflow = binding.paramsDelayOverflow;
        Intrinsics.checkNotNullExpressionValue(delayOverflow, "paramsDelayOverflow");
        ClickUtils.setDebouncedClick(delayOverflow, new DelayOverflowMenu(binding, lifecycle, this));
    }

    /**
     * This static accessor lets the menu classes and text listeners reach the private callback.
     */
    public static final ParamsCallback getCallback(ParamsPresenter presenter) {
        return presenter.callback;
    }

    private static final void onSetupClick(ParamsPresenter presenter, View view) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.showDialog();
    }

    /**
     * Receives the dialog's three choices. For example, with only delay showing (delaySet true)
     * and the dialog returning noRepeat true, quantity false and delay true, only
     * setNoRepeatEnabled(true) is called.
     */
    @Override
    public void onParamsSet(boolean noRepeat, boolean quantity, boolean delay) {
        // Only report the parameters whose state actually changed
        if (noRepeatSet != noRepeat) {
            callback.setNoRepeatEnabled(noRepeat);
        }
        if (quantitySet != quantity) {
            callback.setQuantityEnabled(quantity);
        }
        if (delaySet != delay) {
            callback.setDelayEnabled(delay);
        }
    }

    public final void bindDelay(Delay delay) {
        Intrinsics.checkNotNullParameter(delay, "delay");
        FormBinding form = binding;
        // Any delay type other than 0 counts as enabled. setDelayTime always stores type 1, so a
        // typed delay keeps the card visible.
        delaySet = delay.getType() != 0;
        View delayCard = form.paramsDelayCard;
        Intrinsics.checkNotNullExpressionValue(delayCard, "paramsDelayCard");
        delayCard.setVisibility(!delaySet ? View.GONE : View.VISIBLE);
        if (delaySet) {
            // The input is filled only while the card is shown, so a hidden card keeps its old
            // text.
            form.paramsDelayValue.setText(String.valueOf(delay.getDelay()));
        }
    }

    public final void bindNoRepeat(NoRepeatRange range) {
        FormBinding form = binding;
        // A null range means no-repeat is off and its card is hidden.
        noRepeatSet = range != null;
        View noRepeatCard = form.paramsNoRepeatCard;
        Intrinsics.checkNotNullExpressionValue(noRepeatCard, "paramsNoRepeatCard");
        noRepeatCard.setVisibility(noRepeatSet ? View.VISIBLE : View.GONE);
        if (noRepeatSet) {
            // The label shows the generated and total counts. The null checks repeat the outer
            // test, so they never yield null inside this branch.
            form.paramsNoRepeatLabel.setText(form.getRoot().getContext().getString(R.string.no_repeat_progress,
                    range != null ? range.getGenerated() : null, range != null ? range.getTotal() : null));
        }
    }

    public final void bindQuantity(Integer quantity) {
        FormBinding form = binding;
        // A null quantity means the quantity parameter is off.
        quantitySet = quantity != null;
        View quantityCard = form.paramsQuantityCard;
        Intrinsics.checkNotNullExpressionValue(quantityCard, "paramsQuantityCard");
        quantityCard.setVisibility(!quantitySet ? View.GONE : View.VISIBLE);
        if (quantitySet) {
            form.paramsQuantityValue.setText(String.valueOf(quantity));
        }
    }

    public final boolean showDialog() {
        // The dialog opens with the current flags as its initial choices. dialogHost is cast to
        // ComponentCallbacks, so the host must implement that interface or this throws
        // ClassCastException.
        return FragmentExtensionsKt.showDialog((ComponentCallbacks) dialogHost,
                new ParamsDialog(noRepeatSet, quantitySet, delaySet), true, null, 4, null);
    }

    /**
     * Lists the commands the form sends: the setters take raw text or enable flags, and
     * clearNoRepeat resets the no-repeat history. ParamsViewModel extends this interface so the
     * view model can serve as the callback.
     */
    public interface ParamsCallback {

        void setNoRepeatEnabled(boolean enabled);

        void setQuantityEnabled(boolean enabled);

        void setQuantity(String quantity);

        void setDelayEnabled(boolean enabled);

        void setDelayTime(String delayTime);

        void clearNoRepeat();
    }
}
