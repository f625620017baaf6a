package app.editor;

import app.context.EventChannel;
import app.generator.params.ParamsViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * State and actions the list screen reads and triggers. ListScreenViewModel backs it with a
 * ListEditViewModel.
 */
public interface ListScreenModel {
   void clearSelection();

   EventChannel<Object> getFooterAction();

   MutableStateFlow<String> getHeader();

   ParamsViewModel getItems();

   EventChannel<Object> getPrimaryAction();

   EventChannel<Object> getSecondaryAction();

   EventChannel<Object> getTertiaryAction();

   MutableStateFlow<String> getTitle();

   void refresh();

   void setSearchText(String text);

   void setSubtitle(String subtitle);

   void showMessage(String message);
}
