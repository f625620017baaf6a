package app.lots;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlow;

/**
 * ViewModel for [LotsFragment]
 */
public interface LotsViewModel {

    /**
     * Generates a new pending result with randomly marked cells
     */
    void generate();

    /**
     * Clears the pending result
     */
    void reset();

    /**
     * Parses the total and marked counts and stores them, unless a result is pending
     */
    void setTotals(Pair<String, String> totals);

    /**
     * Current total and marked counts
     */
    StateFlow<Pair<Integer, Integer>> getResult();

    /**
     * Pending result state
     *
     * @return state holding null if there is no pending [LotsResult]
     */
    StateFlow<LotsResult> getPending();
}
