/*
 * Keeps page rows in a SQLite helper and keeps per-page ints, per-mode ints and generator inputs
 * in SharedPreferences. It publishes them through three state flows: raw pages, page-id/int pairs
 * and mode/int pairs for modes 0 to 4. Page mutators write the database or preferences first and
 * then rebuild the flows they affect from the stored data.
 */
package app.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import app.R;
import app.context.ContextUtilsKt;
import app.palette.Delay;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PageStoreImpl implements PageStore {
    private final Context context;
    private final PagesDbHelper database;
    /**
     * Five (mode, stored int) pairs built by loadModeSettings; getModeCount searches this list.
     */
    private final MutableStateFlow modeCounts;
    /**
     * Pairs of each page id with the int stored under its page key, or 0 when the key is absent.
     */
    private final MutableStateFlow pageCounts;
    private final MutableStateFlow pages;
    private final SharedPreferences prefs;

    public PageStoreImpl(Context context, PagesDbHelper db, SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.context = context;
        this.database = db;
        this.prefs = prefs;
        // The raw pages flow must be set first, because the next lines build the page-counts flow
        // from its current value.
        this.pages = StateFlowKt.MutableStateFlow(db.listPages());
        Object value = getRawPagesFlow().getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
        this.pageCounts = StateFlowKt.MutableStateFlow(pairPagesWithCounts((List) value));
        this.modeCounts = StateFlowKt.MutableStateFlow(loadModeSettings());
    }

    /**
     * Scans the mode flow for the single pair whose first element equals mode and returns its
     * second element. It throws NoSuchElementException if no pair matches and
     * IllegalArgumentException if two match. While the flow holds loadModeSettings output, only a
     * mode outside 0 to 4 fails.
     */
    private final int getModeCount(final int mode) {
        Object obj = null;
        Iterable modes = (Iterable) getModeFlow().getValue();
        Iterator iterator = modes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (((Number) ((Pair) next).getFirst()).intValue() == mode) {
                if (obj != null) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                obj = next;
            }
        }
        if (obj != null) {
            return ((Number) ((Pair) obj).getSecond()).intValue();
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Reads one int per mode, defaulting to 0, under the key names PrefKeys.modeKey returns, in
     * mode order 0 to 4.
     */
    private final List loadModeSettings() {
        List list = CollectionsKt.createListBuilder();
        list.add(TuplesKt.to(0 /* (MODE_NUMBER) */, Integer.valueOf(prefs.getInt("MODE_NUMBER", 0))));
        list.add(TuplesKt.to(1 /* (MODE_LIST) */, Integer.valueOf(prefs.getInt("MODE_LIST", 0))));
        list.add(TuplesKt.to(2 /* (MODE_DICE) */, Integer.valueOf(prefs.getInt("MODE_DICE", 0))));
        list.add(TuplesKt.to(3 /* (MODE_LOTS) */, Integer.valueOf(prefs.getInt("MODE_LOTS", 0))));
        list.add(TuplesKt.to(4 /* (MODE_COIN) */, Integer.valueOf(prefs.getInt("MODE_COIN", 0))));
        return CollectionsKt.build(list);
    }

    /**
     * Keeps the list order. Example: pages with ids 1 and 4, where only PAGE_PREFIX4 holds 3, give
     * (1,0) then (4,3).
     */
    private final List pairPagesWithCounts(List list) {
        Iterable iterable = list;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            destination.add(TuplesKt.to(((Page) next).getId(), prefs.getInt(PrefKeys.keys.pageKey(((Page) next).getId()), 0)));
        }
        return destination;
    }

    private final void reloadPages() {
        getRawPagesFlow().setValue(database.listPages());
    }

    /**
     * Reads pages from the database rather than the raw flow, so it gives current results even
     * when it runs before reloadPages, as it does in addPage and setPageMode.
     */
    private final void reloadPageCounts() {
        MutableStateFlow pagesFlow = getPagesFlow();
        List pages = database.listPages();
        Intrinsics.checkNotNullExpressionValue(pages, "getPages(...)");
        pagesFlow.setValue(pairPagesWithCounts(pages));
    }

    @Override
    public void setDiceQuantity(int quantity) {
        prefs.edit().putInt("DICE_QUANTITY", quantity).apply();
    }

    @Override
    public Page getPage(long id) {
        return database.getPage(id);
    }

    @Override
    public MutableStateFlow getModeFlow() {
        return modeCounts;
    }

    @Override
    public MutableStateFlow getRawPagesFlow() {
        return pages;
    }

    @Override
    public MutableStateFlow getPagesFlow() {
        return pageCounts;
    }

    @Override
    public void backupState(GeneratorSettings state, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.database.updatePageState(state, database);
    }

    @Override
    public DecimalRange getNumRange() {
        // Bounds are stored as decimal strings, defaulting to 1 and 10. A stored string that
        // BigDecimal cannot parse makes this throw NumberFormatException.
        return new DecimalRange(new BigDecimal(prefs.getString("NUM_RANGE_FROM", "1")), new BigDecimal(prefs.getString("NUM_RANGE_TO", "10")));
    }

    @Override
    public String getPagesTitle() {
        String string = context.getString(R.string.pages_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public void setPageMode(Page page, int mode) {
        Intrinsics.checkNotNullParameter(page, "page");
        // Inserts page as a new row with default settings and default delay, then stores mode
        // under the new row's page key.
        prefs.edit().putInt(PrefKeys.keys.pageKey(database.insertPage(page, GeneratorSettings.COMPANION.getDefault(), Delay.Companion.getDefault())), mode).commit();
        reloadPageCounts();
        reloadPages();
    }

    @Override
    public int getDiceCustomQuantity() {
        // Defaults to 5 when nothing has been stored.
        return prefs.getInt("DICE_CUSTOM_QUANTITY", 5);
    }

    @Override
    public void setPageData(long id, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Only the raw flow is reloaded, because the page-counts pairs depend only on ids and
        // preferences.
        database.updatePageData(id, data);
        reloadPages();
    }

    @Override
    public void setDiceCustomQuantity(int quantity) {
        prefs.edit().putInt("DICE_CUSTOM_QUANTITY", quantity).apply();
    }

    @Override
    public void deletePage(long id) {
        database.deletePage(id);
        prefs.edit().remove(PrefKeys.keys.pageKey(id)).commit();
        reloadPages();
        reloadPageCounts();
    }

    @Override
    public GeneratorSettings getPageState(long id) {
        PagesDbHelper pagesDbHelper = database;
        // Two lookups: the page id first maps to its generator-state id, and that id then selects
        // the stored settings.
        return pagesDbHelper.getPageState(pagesDbHelper.getGenStateId(id));
    }

    @Override
    public int getDiceQuantity() {
        return prefs.getInt("DICE_QUANTITY", 1);
    }

    /**
     * Inserts page and returns its new id. With useDefaults, the row gets default settings and
     * delay. Otherwise it copies them from id 1 for a list page or id -1 for a number session
     * page. The new page key is seeded with the current int of mode 1 for a list page or mode 0
     * for a number page. Any other Page subtype throws before anything is written.
     */
    @Override
    public long addPage(Page page, boolean useDefaults) {
        Triple modeKeyOfParent;
        Intrinsics.checkNotNullParameter(page, "page");
        // (settings source id, delay source id, mode) for the kind of page being added
        if (page instanceof Page.ListPage) {
            modeKeyOfParent = new Triple(1L, 1L, 1);
        } else {
            if (!(page instanceof Page.NumSessionPage)) {
                throw new NoWhenBranchMatchedException();
            }
            modeKeyOfParent = new Triple(-1L, -1L, 0);
        }
        long stateSourceId = ((Number) modeKeyOfParent.getFirst()).longValue();
        long delaySourceId = ((Number) modeKeyOfParent.getSecond()).longValue();
        int mode = ((Number) modeKeyOfParent.getThird()).intValue();
        PagesDbHelper pagesDbHelper = database;
        long pageId = pagesDbHelper.insertPage(page, useDefaults ? GeneratorSettings.COMPANION.getDefault() : pagesDbHelper.getPageState(stateSourceId), useDefaults ? Delay.Companion.getDefault() : database.getPageDelay(delaySourceId));
        // getModeCount runs after the row is inserted, so if it throws, the row exists but no page
        // key is stored.
        prefs.edit().putInt(PrefKeys.keys.pageKey(pageId), getModeCount(mode)).commit();
        reloadPageCounts();
        reloadPages();
        return pageId;
    }

    @Override
    public void setLotsInput(Pair totalMarked) {
        Intrinsics.checkNotNullParameter(totalMarked, "totalMarked");
        // Both values go through one editor, so apply writes them together.
        prefs.edit().putInt("LOTS_INPUT_TOTAL", ((Number) totalMarked.getFirst()).intValue()).putInt("LOTS_INPUT_MARKED", ((Number) totalMarked.getSecond()).intValue()).apply();
    }

    @Override
    public void setNumRange(BigDecimal from, BigDecimal to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        prefs.edit().putString("NUM_RANGE_FROM", from.toString()).putString("NUM_RANGE_TO", to.toString()).apply();
    }

    @Override
    public String getAddLabel() {
        String string = context.getString(R.string.add_label);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public Delay getPageDelay(long id) {
        Delay pageDelay = database.getPageDelay(id);
        // A missing delay becomes an IllegalArgumentException rather than a null result.
        if (pageDelay == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Intrinsics.checkNotNullExpressionValue(pageDelay, "requireNotNull(...)");
        return pageDelay;
    }

    @Override
    public Pair getLotsInput() {
        // Defaults are 9 total and 1 marked.
        return new Pair(prefs.getInt("LOTS_INPUT_TOTAL", 9), prefs.getInt("LOTS_INPUT_MARKED", 1));
    }

    @Override
    public void setPageModes(List pages) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        List insertedPages = database.insertPages(pages);
        if (insertedPages == null) {
            ContextUtilsKt.reportError(context, "Database error: pages have not been added");
            return;
        }
        int listModeCount = getModeCount(1);
        int numberModeCount = getModeCount(0);
        // Every page key goes through this one editor and is committed only after the loop, so a
        // null type that throws partway through leaves none of them stored.
        SharedPreferences.Editor edit = prefs.edit();
        Iterator iterator = insertedPages.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            Long pageId = (Long) pair.getFirst();
            PageType pageType = (PageType) pair.getSecond();
            if (pageType == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            int pageMode;
            switch (pageType) {
                case List:
                    pageMode = listModeCount;
                    break;
                case NumSession:
                    pageMode = numberModeCount;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            PrefKeys.KeyNames keyNames = PrefKeys.keys;
            Intrinsics.checkNotNull(pageId);
            edit.putInt(keyNames.pageKey(pageId), pageMode);
        }
        edit.commit();
        reloadPageCounts();
        reloadPages();
    }

    @Override
    public String getPageTitle(long id) {
        // Id 1 always gets the localized main page title, whatever the database holds.
        return id == 1 ? context.getString(R.string.main_page_title) : database.getPageTitle(id);
    }

    @Override
    public void setPageDelay(long id, Delay delay) {
        Intrinsics.checkNotNullParameter(delay, "delay");
        database.updateDelay(id, delay);
    }

    @Override
    public String getNextPageTitle(PageType pageType) {
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        String string;
        switch (pageType) {
            case List:
                string = context.getString(R.string.list_page_title);
                break;
            case NumSession:
                string = context.getString(R.string.number_page_title);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNull(string);
        List searchTitles = database.searchTitles(string, pageType);
        if (searchTitles.size() == 0) {
            return string;
        }
        Iterator iterator = searchTitles.iterator();
        int highest = 1;
        while (true) {
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                Intrinsics.checkNotNull(str);
                // Removes every case-sensitive occurrence, so the title List 3 leaves a space
                // followed by 3.
                CharSequence rest = StringsKt.replace(str, string, "", false);
                // Trim characters up to ' ' from both ends of what follows the base title
                int end = rest.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (true) {
                    if (start > end) {
                        break;
                    }
                    // Checks the start index until it finds a character above space, then walks
                    // the end index back. Comparing with 32 treats space and all lower control
                    // characters as trimmable.
                    int cmp = Intrinsics.compare(rest.charAt(!startFound ? start : end), 32);
                    if (startFound) {
                        if (cmp > 0) {
                            break;
                        }
                        end--;
                    } else if (cmp > 0) {
                        startFound = true;
                    } else {
                        start++;
                    }
                }
                String substring = rest.subSequence(start, end + 1).toString();
                // A suffix that is empty, non-numeric or outside int range fails to parse and is
                // skipped. Negative values parse but never beat the starting 1.
                try {
                    Integer parsed = Integer.valueOf(substring);
                    Intrinsics.checkNotNullExpressionValue(parsed, "valueOf(...)");
                    if (parsed.intValue() > highest) {
                        Integer current = Integer.valueOf(substring);
                        Intrinsics.checkNotNullExpressionValue(current, "valueOf(...)");
                        highest = current.intValue();
                    }
                } catch (NumberFormatException e) {
                    // suffix is not a number; skip this title
                }
            }
            // The outer loop runs once and returns as soon as every title has been scanned.
            return string + " " + (highest + 1);
        }
    }

    @Override
    public String getPageNote(long id) {
        return database.getPageData(id);
    }

    @Override
    public void reorderPages(List newOrder) {
        Intrinsics.checkNotNullParameter(newOrder, "newOrder");
        SharedPreferences.Editor edit = prefs.edit();
        Iterator iterator = newOrder.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            edit.putInt((String) pair.getFirst(), ((Number) pair.getSecond()).intValue());
        }
        edit.commit();
        MutableStateFlow pagesFlow = getPagesFlow();
        Object value = getRawPagesFlow().getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
        pagesFlow.setValue(pairPagesWithCounts((List) value));
        getModeFlow().setValue(loadModeSettings());
    }

    @Override
    public void renamePage(long id, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        database.updatePageTitle(id, title);
        // Only the raw flow is reloaded, since titles are not part of the id/int pairs.
        reloadPages();
    }

    public interface PrefKeys {
        static final KeyNames keys = KeyNames.instance;
        public static final class KeyNames {
            static final KeyNames instance = new KeyNames();

            /**
             * Maps modes 0 to 4 to the same keys loadModeSettings reads; any other mode throws
             * IllegalStateException.
             */
            public final String modeKey(final int mode) {
                switch (mode) {
                    case 0:
                        return "MODE_NUMBER";
                    case 1:
                        return "MODE_LIST";
                    case 2:
                        return "MODE_DICE";
                    case 3:
                        return "MODE_LOTS";
                    case 4:
                        return "MODE_COIN";
                    default:
                        throw new IllegalStateException(("Unexpected mode " + mode).toString());
                }
            }

            /**
             * Example: id 7 gives PAGE_PREFIX7.
             */
            public final String pageKey(final long id) {
                return "PAGE_PREFIX" + id;
            }

            private KeyNames() {
            }
        }
    }
}
