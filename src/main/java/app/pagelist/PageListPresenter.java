package app.pagelist;

import app.context.SuspendBlock;
import app.page.PageType;

import flow.combine.CombinedFlow;

import java.util.List;

/**
 * Created once per AppComponentViewModel, so one instance serves the page list across fragment
 * re-creation.
 */
public interface PageListPresenter {
    SuspendBlock getBookmarks();

    SuspendBlock getPageHistory();

    SuspendBlock getPages();

    CombinedFlow getSettings();

    void onPageCreated(String p0, PageType p1);

    void onPageRenamed(long p0, String p1);

    void onPageSelected(PageListItem.PageItem p0);

    void setPageType(PageType p0);

    void submitItems(List p0);
}
