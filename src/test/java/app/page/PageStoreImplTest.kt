package app.page

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageStoreImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = PageStoreImpl(context, PagesDbHelper(context), context.getSharedPreferences("test", 0))

    @Test
    fun addedPageIsReadBackAndDeleted() {
        val id = store.addPage(Page.ListPage("Fruit", "apple\npear", 5L, 0L), true)
        val page = PagesDbHelper(context).getPage(id) as Page.ListPage
        assertEquals("Fruit", page.title)
        assertEquals("apple\npear", page.data)
        assertTrue((store.rawPagesFlow.value as List<*>).any { (it as Page).id == id })

        store.deletePage(id)
        assertNull(store.getPage(id))
        assertTrue((store.rawPagesFlow.value as List<*>).none { (it as Page).id == id })
    }

    @Test
    fun numberSessionKeepsItsBoundsAndNextTitleCounts() {
        val id = store.addPage(Page.NumSessionPage("Numbers", "1", "6", 5L, 0L), true)
        val page = store.getPage(id) as Page.NumSessionPage
        assertEquals("1" to "6", page.from to page.to)
        assertEquals("Numbers 2", store.getNextPageTitle(PageType.NumSession))
    }
}
