/*
 * Holds the dice screen state in three StateFlows: the die count and the custom count, both seeded
 * from PageStore, and the current roll, where null means nothing is rolled. generate fills the
 * roll using the count, and clear resets it to null. Count changes are written through to
 * PageStore and are refused while a roll is held.
 */
package app.control;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import app.page.CountRangeParser;
import app.page.PageStore;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;

public final class ResultViewModelImpl implements ResultViewModel {
    private final PageStore repository;
    private final MutableStateFlow selection;
    private final MutableStateFlow count;
    private final MutableStateFlow input;

    public ResultViewModelImpl(PageStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // Null is the no-roll state that setCount and submitInput check before changing anything.
        this.selection = StateFlowKt.MutableStateFlow(null);
        this.count = StateFlowKt.MutableStateFlow(Integer.valueOf(repository.getDiceQuantity()));
        this.input = StateFlowKt.MutableStateFlow(Integer.valueOf(repository.getDiceCustomQuantity()));
    }

    @Override
    public MutableStateFlow getCount() {
        return this.count;
    }

    @Override
    public void clear() {
        getSelection().setValue(null);
    }

    @Override
    public void generate() {
        MutableStateFlow selection = getSelection();
        int size = ((Number) getCount().getValue()).intValue();
        ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // nextInt(6) yields 0 to 5, so each die gets 1 to 6, which is the only range
            // ResultAdapter.bindResult accepts.
            list.add(Integer.valueOf(Random.Default.nextInt(6) + 1));
        }
        selection.setValue(new ResultSnapshot(list, false, 2, null));
    }

    @Override
    public void setCount(int count) {
        // A roll of zero dice still counts as held, because only a null selection allows count
        // changes.
        if (getSelection().getValue() != null) {
            return;
        }
        getCount().setValue(Integer.valueOf(count));
        this.repository.setDiceQuantity(count);
    }

    @Override
    public MutableStateFlow getInput() {
        return this.input;
    }

    @Override
    public MutableStateFlow getSelection() {
        return this.selection;
    }

    @Override
    public void submitInput(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        if (getSelection().getValue() != null) {
            return;
        }
        // The parsed value is stored as the input and saved first; setCount then passes the same
        // check again and also saves it as the dice quantity.
        int result = CountRangeParser.INSTANCE.parse(input);
        getInput().setValue(Integer.valueOf(result));
        this.repository.setDiceCustomQuantity(result);
        setCount(result);
    }
}
