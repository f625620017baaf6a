package app.pricing;

import app.context.SuspendBlock;
import app.generator.params.ParamsViewModel;
import flow.combine.StringFlow;

/**
 * Screen state exposed by FragmentViewModel and reached through FragmentComponent.getViewModel.
 */
public interface ScreenHost {
    void clearInput();

    ParamsViewModel getHistory();

    SuspendBlock getActionIcon();

    SuspendBlock getFromField();

    StringFlow getFromLabel();

    StringFlow getTitle();

    StringFlow getToLabel();

    SuspendBlock getFromHint();

    SuspendBlock getToHint();

    void reset();

    void setFromValue(String input);

    void setResult(String input);

    void setTitle(String input);

    void setToValue(String input);
}
