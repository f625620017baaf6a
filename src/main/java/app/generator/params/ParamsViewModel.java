/*
 * Exposes a page's generation state as StateFlows, plus generate and clearResult; extending
 * ParamsCallback lets it take the form's commands directly.
 */
package app.generator.params;

import app.palette.Delay;
import app.palette.NoRepeatRange;
import kotlinx.coroutines.flow.StateFlow;

public interface ParamsViewModel extends ParamsPresenter.ParamsCallback {
    void clearResult();

    StateFlow<GenerateResult> getResult();

    StateFlow<Integer> getQuantity();

    void generate();

    StateFlow<Delay> getDelay();

    StateFlow<NoRepeatRange> getNoRepeat();
}
