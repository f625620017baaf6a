/*
 * Contract for the dice screen: observable count, custom input and current roll, plus actions that
 * change them.
 */
package app.control;

import kotlinx.coroutines.flow.StateFlow;

public interface ResultViewModel {
    void clear();

    StateFlow<Integer> getCount();

    StateFlow<Integer> getInput();

    StateFlow<ResultSnapshot> getSelection();

    void generate();

    void setCount(int count);

    void submitInput(String input);
}
