/*
 * Stores pages and their generator state in an SQLite database with two tables. Pages holds each
 * page's title, data, creation time and type code, and PageState holds the generator settings plus
 * a delay type and delay. A Pages row points at its PageState row through gen_state_id. Inserting
 * a page first inserts a fresh PageState row and records its row id, and reads turn rows back into
 * Page, GeneratorSettings and Delay objects. Creation seeds rows with fixed ids that other methods
 * rely on.
 */
package app.page;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.palette.Delay;
import kotlin.Pair;

public class PagesDbHelper extends SQLiteOpenHelper {
    /**
     * These arrays fix the index order of the cursor reads: getPageState reads no_repeat_enabled
     * at 0 through exclude at 4, and getPageDelay reads delay_type at 0 and delay at 1.
     */
    private interface PageStateColumns {
        String[] SETTINGS_COLUMNS = {
                "no_repeat_enabled",
                "generated",
                "quantity_enabled",
                "quantity",
                "exclude"};

        String[] DELAY_COLUMNS = { "delay_type", "delay" };
    }

    private interface PagesColumns {
        /**
         * Order matters: queryPages reads _id at 0, data at 1, creation_time at 2, title at 3 and
         * page_type at 4.
         */
        String[] PAGE_COLUMNS = {"_id", "data", "creation_time", "title", "page_type"};
    }

    private final Context context;
    /**
     * Codes written to page_type; queryPages treats any value other than 0 as a number-session
     * page.
     */
    private final int listTypeCode = 0;
    private final int numSessionTypeCode = 1;

    public PagesDbHelper(Context context) {
        super(context, "pages.db", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Pages (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, data TEXT NOT NULL, creation_time TEXT NOT NULL, gen_state_id TEXT NOT NULL, page_type INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE PageState (_id INTEGER PRIMARY KEY, no_repeat_enabled INTEGER NOT NULL, generated TEXT, quantity_enabled INTEGER NOT NULL, quantity INTEGER NOT NULL, exclude TEXT, delay_type INTEGER NOT NULL, delay INTEGER NOT NULL)");
        seedDefaults(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is migrated in place, and existing rows get page_type 0, so
        // they read back as list pages. Any other pair of versions drops both tables and recreates
        // them, losing the stored pages.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE Pages ADD COLUMN page_type INTEGER NOT NULL DEFAULT 0");
        } else {
            db.execSQL("DROP TABLE IF EXISTS Pages");
            db.execSQL("DROP TABLE IF EXISTS PageState");
            onCreate(db);
        }
    }

    /**
     * Inserts run in this order: the list page with id 1, PageState rows with ids -1 and 1, then
     * the session page with id 2, which creates its own PageState row with id 2. getGenStateId
     * maps page ids -1 and 1 straight to the seeded state rows.
     */
    private void seedDefaults(SQLiteDatabase db) {
        insertDefaultListPage(db);

        GeneratorSettings numberRangeSettings = new GeneratorSettings(false, 1, true, "", "", -1L);
        Delay.Companion delays = Delay.Companion;
        insertPageState(numberRangeSettings, delays.getDefault(), db, true);
        insertPageState(new GeneratorSettings(false, 1, true, "", "", 1L),
                delays.getDefault(), db, true);

        insertDefaultNumSessionPage(db);
    }

    private void insertDefaultListPage(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", 1L);
        // creation_time is written as epoch milliseconds; queryPages sorts on it, newest first.
        contentValues.put("creation_time", System.currentTimeMillis());
        contentValues.put("title", "def_list_page");
        contentValues.put("data", context.getString(R.string.def_list_page));
        contentValues.put("gen_state_id", 1L);
        contentValues.put("page_type", listTypeCode);
        db.insert("Pages", null, contentValues);
    }

    private void insertDefaultNumSessionPage(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", 2L);
        contentValues.put("creation_time", System.currentTimeMillis());
        contentValues.put("title", context.getString(R.string.def_num_session_page));
        contentValues.put("data", joinLines(context.getResources().getStringArray(R.array.def_page_items)));
        // With hasId true, insertPageState writes _id 2 and returns that row id, or -1 if SQLite
        // rejects the insert.
        contentValues.put("gen_state_id",
                insertPageState((new GeneratorSettings(false, 1, false, "", "", 2L)),
                        Delay.Companion.getDefault(), db, true));
        contentValues.put("page_type", listTypeCode);
        db.insert("Pages", null, contentValues);
    }

    /**
     * Joins with a newline between entries and none after the last: {"a","b"} gives "a\nb", and an
     * empty array gives "".
     */
    private String joinLines(String[] lines) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i != 0)
                sb.append("\n");
            sb.append(lines[i]);
        }
        return sb.toString();
    }

    /**
     * Builds a Pages row with no _id, so SQLite assigns the next row id. As a side effect it
     * inserts a PageState row for state and delay and stores that row's id as gen_state_id.
     */
    private ContentValues buildPageValues(Page page,
                                          GeneratorSettings state,
                                          Delay delay) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("creation_time", page.getCreationTime());
        contentValues.put("title", page.getTitle());

        if (page instanceof Page.ListPage) {
            Page.ListPage listPage = (Page.ListPage) page;
            contentValues.put("data", listPage.getData());
            contentValues.put("page_type", listTypeCode);
        } else {
            Page.NumSessionPage rangePage = (Page.NumSessionPage) page;
            // Bounds are saved as "from to", so 1 and 10 become "1 10"; queryPages splits on the
            // space to restore them.
            contentValues.put("data", rangePage.getFrom() + " " + rangePage.getTo());
            contentValues.put("page_type", numSessionTypeCode);
        }
        contentValues.put("gen_state_id",
                insertPageState(state, delay, this.getReadableDatabase(), false));
        return contentValues;
    }

    /**
     * With hasId true, the row takes state.getId() as its key, as in seeding; otherwise SQLite
     * picks the key. Booleans go in as 1 or 0, and the two sets go in as space-separated text.
     * Returns the row id from insert, or -1 on failure.
     */
    private long insertPageState(GeneratorSettings state,
                                 Delay delay,
                                 SQLiteDatabase database, boolean hasId) {
        ContentValues contentValues = new ContentValues();
        if (hasId) {
            contentValues.put("_id", state.getId());
        }
        contentValues.put("no_repeat_enabled", state.isNoRepeat());
        contentValues.put("generated",
                GeneratorSettings.COMPANION.joinWithSpaces(state.getGenerated()));
        contentValues.put("quantity_enabled", state.isQuantityEnabled());
        contentValues.put("quantity", state.getQuantity());
        contentValues.put("exclude",
                GeneratorSettings.COMPANION.joinWithSpaces(state.getExclude()));
        contentValues.put("delay_type", delay.getType());
        contentValues.put("delay", delay.getDelay());
        return database.insert("PageState", null, contentValues);
    }

    /**
     * Removes only the Pages row; the PageState row it pointed to is left in place.
     */
    public void deletePage(long pageId) {
        this.getWritableDatabase().delete("Pages", "_id = " + pageId, null);
    }

    private List queryPages(String str) {
        Cursor query = getReadableDatabase().query(
                "Pages",
                PagesColumns.PAGE_COLUMNS,
                str,
                null,
                null,
                null,
                "creation_time DESC");

        // Rows come ordered by creation_time, newest first; a page_type of 0 yields a ListPage,
        // and any other value yields a NumSessionPage.
        ArrayList pages = new ArrayList(query.getCount());
        while (query.moveToNext()) {
            int p = query.getInt(4);
            String title = query.getString(3);
            Long creationDate = query.getLong(2);
            Long id = query.getLong(0);
            String data = query.getString(1);
            if (p == listTypeCode) {
                pages.add(new Page.ListPage(title, data, creationDate, id));
            } else {
                String[] splitRange = data.split(" ");
                pages.add(new Page.NumSessionPage(title, splitRange[0], splitRange[1], creationDate, id));
            }
        }
        query.close();
        return pages;
    }

    public Page getPage(long pageId) {
        List<Page> pages = queryPages("_id = " + pageId);
        if (pages.isEmpty()) return null;
        return pages.get(0);
    }

    public List listPages() {
        // Leaves out the seeded page with id 1.
        return queryPages("_id != 1");
    }

    public GeneratorSettings getPageState(long pageId) {
        Cursor query = getReadableDatabase().query(
                "PageState",
                PageStateColumns.SETTINGS_COLUMNS,
                "_id = " + pageId,
                null,
                null,
                null,
                null);
        // Returns null if the query yields no cursor or no row, closing any cursor first.
        if (query == null || !query.moveToNext()) {
            if (query != null) query.close();
            return null;
        }

        // The id passed in becomes the settings' id, which updatePageState later uses as its
        // PageState key. The indices follow SETTINGS_COLUMNS.
        GeneratorSettings settings = new GeneratorSettings(query.getInt(2) != 0,
                query.getInt(3),
                query.getInt(0) != 0,
                query.getString(1),
                query.getString(4),
                pageId);
        query.close();
        return settings;
    }

    /**
     * Rewrites the settings columns of the PageState row whose _id equals newState.getId() and
     * leaves delay_type and delay as they are. With a null database it opens the writable one.
     */
    public void updatePageState(GeneratorSettings newState, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("no_repeat_enabled", newState.isNoRepeat());
        values.put("generated", GeneratorSettings.COMPANION.joinWithSpaces(newState.getGenerated()));
        values.put("quantity_enabled", newState.isQuantityEnabled());
        values.put("quantity", newState.getQuantity());
        values.put("exclude", GeneratorSettings.COMPANION.joinWithSpaces(newState.getExclude()));
        if (database == null) {
            database = getWritableDatabase();
        }
        database.update("PageState", values, "_id = " + newState.getId(), null);
    }

    public void updatePageTitle(long pageId, String newTitle) {
        ContentValues values = new ContentValues();
        values.put("title", newTitle);
        this.getWritableDatabase().update("Pages", values, "_id = " + pageId, null);
    }

    public void updatePageData(long pageId, String newData) {
        ContentValues values = new ContentValues();
        values.put("data", newData);
        this.getWritableDatabase().update("Pages", values, "_id = " + pageId, null);
    }

    /**
     * Changes only the two delay columns of the PageState row with this id.
     */
    public void updateDelay(long pageId, Delay delay) {
        ContentValues values = new ContentValues();
        values.put("delay_type", delay.getType());
        values.put("delay", delay.getDelay());
        this.getWritableDatabase().update("PageState", values, "_id = " + pageId, null);
    }

    public Delay getPageDelay(long pageId) {
        Cursor query = getReadableDatabase().query(
                "PageState",
                PageStateColumns.DELAY_COLUMNS,
                "_id = " + pageId,
                null,
                null,
                null,
                null
        );
        Delay delay = null;
        // The Delay is built from delay_type at index 0 and delay at 1; the result stays null when
        // no row matches.
        if (query != null && query.moveToNext()) {
            delay = new Delay(query.getInt(0), query.getInt(1));
        }
        if (query != null) query.close();
        return delay;
    }

    public long insertPage(Page page, GeneratorSettings state, Delay delay) {
        // Writes two rows, a PageState row and then the Pages row, and returns the new page's row
        // id, or -1 if the Pages insert fails.
        return this.getWritableDatabase().insert("Pages", null, buildPageValues(page, state, delay));
    }

    public List insertPages(List pages) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList result = new ArrayList();
        // All inserts share one transaction: they are committed together only once
        // setTransactionSuccessful runs, and an exception from any step rolls them all back when
        // endTransaction runs in finally.
        db.beginTransaction();
        try {
            for (Object pageObject : pages) {
                Page page = (Page) pageObject;
                // Every page gets the default settings and delay in its new PageState row; a
                // failed insert records -1 as its id rather than stopping the loop.
                long insertedId = db.insert("Pages", null, buildPageValues(page, GeneratorSettings.COMPANION.getDefault(), Delay.Companion.getDefault()));
                PageType pageType;
                if (page instanceof Page.ListPage) {
                    pageType = PageType.List;
                } else {
                    pageType = PageType.NumSession;
                }
                result.add(new Pair(insertedId, pageType));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Returns the (row id, PageType) pairs, one per input page in input order, or null if the
        // sizes differ.
        return result.size() == pages.size() ? result : null;
    }

    public long getGenStateId(long pageId) {
        // Ids -1 and 1 map straight to the seeded PageState rows of the same id without a query.
        // Other ids read Pages.gen_state_id, and -1 is returned when the page is missing.
        if (pageId == -1) return -1L;
        if (pageId == 1) return 1L;
        Cursor cursor = getReadableDatabase().query("Pages",
                new String[]{"gen_state_id"},
                "_id = " + pageId,
                null,
                null,
                null,
                null);
        if (cursor != null && cursor.moveToNext()) {
            long genStateId = cursor.getLong(0);
            cursor.close();
            return genStateId;
        }
        if (cursor != null) cursor.close();
        return -1L;
    }

    public String getPageData(long pageId) {
        Cursor cursor = getReadableDatabase().query("Pages",
                new String[]{"data"},
                "_id = " + pageId,
                null,
                null,
                null,
                null);
        String data = null;
        if (cursor.moveToNext()) {
            data = cursor.getString(0);
        }
        cursor.close();
        return data;
    }

    // recebe titulo para montar filtro para consulta
    public List searchTitles(String titleFilter,
                             PageType pageType) {
        int selectedType;
        // The type is matched by enum name and turned into its page_type code.
        if (pageType.name().equals(PageType.List.name())) {
            selectedType = listTypeCode;
        } else if (pageType.name().equals(PageType.NumSession.name())) {
            selectedType = numSessionTypeCode;
        } else {
            throw new IllegalArgumentException("Unexpected page type " + pageType);
        }

        // The filter is bound as an argument and wrapped in % on both sides, so "ab" matches
        // "cab". Because SQLite's LIKE ignores ASCII case by default, it also matches "ABC".
        Cursor query = getReadableDatabase().query(
                "Pages",
                new String[]{"title"},
                "title LIKE ? AND page_type = " + selectedType,
                new String[]{"%" + titleFilter + "%"},
                null,
                null,
                null
        );
        ArrayList matchingTitles = new ArrayList();
        while (query.moveToNext()) {
            matchingTitles.add(query.getString(0));
        }
        query.close();
        return matchingTitles;
    }

    public String getPageTitle(long pageId) {
        Cursor cursor = getReadableDatabase().query(
                "Pages",
                new String[]{"title"},
                "_id = " + pageId,
                null,
                null,
                null,
                null
        );

        String title = null;
        // The finally block closes the cursor even if reading fails; null is returned when no page
        // has that id.
        try {
            if (cursor.moveToNext()) {
                title = cursor.getString(0);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return title;
    }
}
