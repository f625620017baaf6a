/*
 * Holds a page's generation state and turns form commands into NumberGenerator calls. The
 * quantity, no-repeat and result flows start empty and are filled from the generator's callbacks.
 * The delay flow starts from the page's stored delay, and each change is written back to the
 * PageStore under the page id. Each result maps BigInteger indexes to lines of the current
 * TextLines, adds a colour and the delay at that moment, and stays published until clearResult
 * empties it.
 */
package app.generator.params;

import app.page.ModeRangeParser;
import app.page.GeneratorSettings;
import app.page.PageStore;
import app.page.SessionsRangeParser;
import app.page.SettingsFlows;
import app.page.TextLines;
import app.palette.Delay;
import app.palette.Generator;
import app.palette.NoRepeatRange;
import app.palette.NumberGenerator;
import app.palette.RandomColorPicker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class ParamsViewModelImpl implements ParamsViewModel {
    private final PageStore repo;
    /**
     * This field is not final because updateVariants replaces it, and onResult reads it at call
     * time, so results use the lines that are current when they arrive.
     */
    private TextLines variants;
    private final SettingsFlows settings;
    /**
     * The page id comes from the initial settings and keys every delay read and write in the repo.
     */
    private final long stateId;
    private final MutableStateFlow<GenerateResult> result;
    private final MutableStateFlow<Integer> quantity;
    private final MutableStateFlow<NoRepeatRange> noRepeat;
    private final MutableStateFlow<Delay> delay;
    private final NumberGenerator generator;

    public ParamsViewModelImpl(PageStore repo, RandomColorPicker colorGenerator, GeneratorSettings initGenState,
            TextLines variants, SettingsFlows settings) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(colorGenerator, "colorGenerator");
        Intrinsics.checkNotNullParameter(initGenState, "initGenState");
        Intrinsics.checkNotNullParameter(variants, "variants");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.repo = repo;
        this.variants = variants;
        this.settings = settings;
        stateId = initGenState.getId();
        result = StateFlowKt.MutableStateFlow(null);
        quantity = StateFlowKt.MutableStateFlow(null);
        noRepeat = StateFlowKt.MutableStateFlow(null);
        delay = StateFlowKt.MutableStateFlow(repo.getPageDelay(stateId));
        // The generator receives the variant count once here, and later counts go through
        // setVariantCount.
        generator = new NumberGenerator(repo, initGenState, this.variants.getCount(), new Generator.GeneratorCallbacks() {
            @Override
            public void onResult(List result, boolean allGenerated) {
                Intrinsics.checkNotNullParameter(result, "result");
                List list = new ArrayList<>(result.size());
                for (BigInteger integer : (List<BigInteger>) result) {
                    // Each index becomes its line, and the list keeps the generator's order.
                    list.add(ParamsViewModelImpl.this.variants.getLine(integer));
                }
                // "all generated" is only reported when the setting allows it
                boolean showAllGenerated = ((Boolean) ParamsViewModelImpl.this.settings
                        .getAllVarsGenerated().getValue()).booleanValue() ? allGenerated : false;
                // Passing 16 forces isConsumed to false. The delay is read at this moment, so a
                // later delay change does not alter this result.
                ParamsViewModelImpl.this.getResult().setValue(new GenerateResult(list, showAllGenerated,
                        colorGenerator.pickNext(), (Delay) ParamsViewModelImpl.this.getDelay().getValue(), false, 16,
                        null));
            }

            @Override
            public void onNoRepeatChanged(NoRepeatRange range) {
                ParamsViewModelImpl.this.getNoRepeat().setValue(range);
            }

            @Override
            public void onQuantityChanged(Integer integer) {
                ParamsViewModelImpl.this.getQuantity().setValue(integer);
            }
        });
    }

    @Override
    public MutableStateFlow<GenerateResult> getResult() {
        return result;
    }

    @Override
    public MutableStateFlow<Integer> getQuantity() {
        return quantity;
    }

    @Override
    public MutableStateFlow<NoRepeatRange> getNoRepeat() {
        return noRepeat;
    }

    @Override
    public MutableStateFlow<Delay> getDelay() {
        return delay;
    }

    @Override
    public void setDelayEnabled(boolean enabled) {
        // Swaps in the enabled or disabled preset, then persists it. The flow is updated first, so
        // the repo stores the same value the UI sees.
        getDelay().setValue(enabled ? Delay.Companion.enabled() : Delay.Companion.disabled());
        repo.setPageDelay(stateId, (Delay) getDelay().getValue());
    }

    @Override
    public void setDelayTime(String delayTime) {
        Intrinsics.checkNotNullParameter(delayTime, "delayTime");
        // Type 1 marks the delay as on, and the parsed text gives the time. The repo is written on
        // every text change the form forwards.
        getDelay().setValue(new Delay(1, ModeRangeParser.INSTANCE.parse(delayTime)));
        repo.setPageDelay(stateId, (Delay) getDelay().getValue());
    }

    @Override
    public void clearResult() {
        // Null is the no-result state, the same as the flow's initial value.
        getResult().setValue(null);
    }

    @Override
    public void generate() {
        generator.generate();
    }

    @Override
    public void setNoRepeatEnabled(boolean enabled) {
        generator.setNoRepeatEnabled(enabled);
    }

    @Override
    public void clearNoRepeat() {
        generator.clearHistory();
    }

    @Override
    public void setQuantityEnabled(boolean enabled) {
        generator.setQuantityEnabled(enabled);
    }

    @Override
    public void setQuantity(String quantity) {
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        // The text is parsed with the same range parser whose bounds the form's hint shows.
        generator.setQuantity(SessionsRangeParser.INSTANCE.parse(quantity));
    }

    /**
     * When force is true, the no-repeat reset below is skipped.
     */
    public final void updateVariants(TextLines variants, boolean force) {
        Intrinsics.checkNotNullParameter(variants, "variants");
        this.variants = variants;
        generator.setVariantCount(variants.getCount());
        // A new set of variants restarts the no-repeat history
        if (!force && getNoRepeat().getValue() != null) {
            generator.clearHistory();
            MutableStateFlow noRepeatFlow = getNoRepeat();
            BigInteger integer = BigInteger.valueOf(0L);
            Intrinsics.checkNotNullExpressionValue(integer, "valueOf(...)");
            BigInteger count = variants.getCount();
            // For example, with no-repeat active and 50 new variants, the flow gets
            // NoRepeatRange(0, 50) right away, without waiting for a generator callback.
            noRepeatFlow.setValue(new NoRepeatRange(integer, count));
        }
    }
}
