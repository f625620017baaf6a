package app.editor;

import app.context.SuspendBlock;
import app.generator.params.ParamsViewModel;
import flow.combine.StringFlow;

/**
 * State and actions the list screen reads and triggers. ListScreenViewModel backs it with a
 * ListEditViewModel.
 */
public interface ListScreenModel {
   void clearSelection();

   SuspendBlock getFooterAction();

   StringFlow getHeader();

   ParamsViewModel getItems();

   SuspendBlock getPrimaryAction();

   SuspendBlock getSecondaryAction();

   SuspendBlock getTertiaryAction();

   StringFlow getTitle();

   void refresh();

   void setSearchText(String text);

   void setSubtitle(String subtitle);

   void showMessage(String message);
}
