/*
 * Keeps the lots settings and the pending round for the lots screen. setTotals parses the two
 * input strings, caps the marked count at the total, publishes the pair in result and saves it to
 * the PageStore, but does nothing while a round is pending. generate reads that pair and publishes
 * a fresh LotsResult in pending, with randomly chosen marked cells and a colour for each cell.
 * reset clears pending, which lets setTotals accept new input again.
 */
package app.lots;

import app.page.DelayRangeParser;
import app.page.PageStore;
import app.palette.RandomColorPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Default implementation for [LotsViewModel]
 */
public final class LotsViewModelImpl implements LotsViewModel {
    private final PageStore repo;
    private final RandomColorPicker colorGenerator;
    private final MutableStateFlow<Pair<Integer, Integer>> result;
    private final MutableStateFlow<LotsResult> pending;

    public LotsViewModelImpl(PageStore repo, RandomColorPicker colorGenerator) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(colorGenerator, "colorGenerator");
        this.repo = repo;
        this.colorGenerator = colorGenerator;

        result = StateFlowKt.MutableStateFlow(repo.getLotsInput());
        // Null means no round is pending; setTotals checks this before accepting new totals.
        pending = StateFlowKt.MutableStateFlow(null);
    }

    // picks n distinct random indices below maxIdx
    private List<Integer> pickRandomIndices(int n, int maxIdx) {
        Random r = new Random();
        List<Integer> randomInsts = new ArrayList<>(n);

        int delay;
        // Each draw repeats until it misses every index already chosen, so the loop can only end
        // when n is at most maxIdx; with n above zero and maxIdx zero or less, nextInt throws.
        for (int i = 0; i < n; i++) {
            do {
                delay = r.nextInt(maxIdx);
            } while (randomInsts.contains(delay));
            randomInsts.add(delay);
        }

        return randomInsts;
    }

    /**
     * Stores the parsed totals; the marked count is capped at the total
     */
    @Override
    public void setTotals(Pair<String, String> totals) {
        Intrinsics.checkNotNullParameter(totals, "totalAndMarked");

        if (getPending().getValue() != null) {
            return;
        }

        DelayRangeParser rangeParser = DelayRangeParser.INSTANCE;
        int total = rangeParser.parseDelay(totals.getFirst()),
                marked = RangesKt.coerceAtMost(rangeParser.parseType(totals.getSecond()), total);

        getResult().setValue(TuplesKt.to(total, marked));

        repo.setLotsInput((Pair<Integer, Integer>) getResult().getValue());
    }

    @Override
    public void reset() {
        getPending().setValue(null);
    }

    @Override
    public void generate() {
        // restore from view model
        int total = getResult().getValue().getFirst();
        int marked = getResult().getValue().getSecond();


        // build a blank result
        LotsResult pend = new LotsResult(new ArrayList<>(total),
                new ArrayList<>(total),
                new ArrayList<>(total),
                false);
        // The lists are first filled with add, because the set calls below need existing slots.
        for (int i = 0; i < total; i++) pend.getMarked().add(false);
        for (int i = 0; i < total; i++) pend.getOpened().add(false);
        for (int i = 0; i < total; i++) pend.getColors().add(0);

        // randomly pick marked cells
        List<Integer> randomShuffle = pickRandomIndices(marked, total);
        for (int i = 0; i < total; i++) {
            pend.getMarked().set(i, randomShuffle.contains(i));
            pend.getOpened().set(i, false);
            // pickNext is called once per cell in index order, so the colours follow the picker's
            // sequence.
            pend.getColors().set(i, colorGenerator.pickNext());
        }

        getPending().setValue(pend);
    }

    @Override
    public MutableStateFlow<Pair<Integer, Integer>> getResult() {
        return this.result;
    }

    @Override
    public MutableStateFlow<LotsResult> getPending() {
        return this.pending;
    }
}
