/*
 * Checks that a number session's bounds survive a round trip through PageStoreImpl, and that once
 * one session is stored, the next suggested NumSession title is Session 2.
 */
package app.page

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageStoreImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = PageStoreImpl(context, PagesDbHelper(context), context.getSharedPreferences("test", 0))

    @Test
    fun numberSessionKeepsItsBoundsAndNextTitleCounts() {
        val id = store.addPage(Page.NumSessionPage("Session", "1", "6", 5L, 0L), true)
        val page = store.getPage(id) as Page.NumSessionPage
        assertEquals("1" to "6", page.from to page.to)
        assertEquals("Session 2", store.getNextPageTitle(PageType.NumSession))
    }
}
