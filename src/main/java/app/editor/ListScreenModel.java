/*
 * Contract for a list-editing screen: text and title as mutable state flows, event channels for
 * save requests, saves, deletions and the list going away, and operations to edit, save, rename
 * and delete.
 */
package app.editor;

import app.context.EventChannel;
import app.generator.params.ParamsViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface ListScreenModel {
   void delete();

   EventChannel<Object> getSaveRequests();

   MutableStateFlow<String> getText();

   ParamsViewModel getParams();

   EventChannel<Object> getListGone();

   EventChannel<Object> getSavedLists();

   EventChannel<Object> getDeletions();

   MutableStateFlow<String> getTitle();

   void requestSave();

   void setText(String text);

   void saveAsNew(String subtitle);

   void rename(String message);
}
