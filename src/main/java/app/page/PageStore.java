/*
 * Contract for page storage and generator inputs. It covers page records with titles, notes,
 * generator state and delays, plus observable flows of the raw page list, of page-id/int pairs and
 * of mode/int pairs. The dice, lots and number range setters persist plain values.
 */
package app.page;

import android.database.sqlite.SQLiteDatabase;

import app.palette.Delay;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlow;

public interface PageStore {
    void setDiceQuantity(int quantity);

    Page getPage(long id);

    void backupState(GeneratorSettings state, SQLiteDatabase database);

    DecimalRange getNumRange();

    String getPagesTitle();

    StateFlow<List<Pair<Long, Integer>>> getPagesFlow();

    void setPageMode(Page page, int mode);

    int getDiceCustomQuantity();

    StateFlow<List<Pair<Integer, Integer>>> getModeFlow();

    void setPageData(long id, String data);

    void setDiceCustomQuantity(int quantity);

    StateFlow<List<Page>> getRawPagesFlow();

    void deletePage(long id);

    GeneratorSettings getPageState(long id);

    int getDiceQuantity();

    long addPage(Page page, boolean useDefaults);

    /**
     * The first element is the total count and the second is the marked count.
     */
    void setLotsInput(Pair<Integer, Integer> totalMarked);

    void setNumRange(BigDecimal from, BigDecimal to);

    String getAddLabel();

    Delay getPageDelay(long id);

    Pair<Integer, Integer> getLotsInput();

    void setPageModes(List pages);

    String getPageTitle(long id);

    void setPageDelay(long id, Delay delay);

    String getNextPageTitle(PageType pageType);

    String getPageNote(long id);

    /**
     * Each element pairs a preference key string with the int to store under it.
     */
    void reorderPages(List newOrder);

    void renamePage(long id, String title);
}
