/*
 * Round-trip test of BackupManager on a Robolectric-backed PageStore. It stores a list page, a
 * number session and three settings, saves a backup, and captures the JSON from the messages
 * channel. It then overwrites all of that data and loads the JSON back. Restoring completes
 * asynchronously, so the test waits for lotsInput to return before comparing.
 */
package app.ads.backup

import app.context.EventChannel
import app.page.Page
import app.page.PageStore
import app.page.PageStoreImpl
import app.page.PagesDbHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackupManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store: PageStore = PageStoreImpl(context, PagesDbHelper(context), context.getSharedPreferences("test", 0))

    /**
     * Collects until the first value, then cancels the collector so that join returns. withTimeout
     * fails the test after 10 s if nothing is sent.
     */
    private suspend fun <T> EventChannel<T>.next(): T = withTimeout(10_000) {
        coroutineScope {
            var value: T? = null
            launch { collect { value = it; cancel() } }.join()
            @Suppress("UNCHECKED_CAST")
            value as T
        }
    }

    /**
     * Maps each title to a comparable string, with a session written as from..to, such as 1..6.
     * Any other page type fails the test.
     */
    private fun titledPages() = store.rawPagesFlow.value.associate { page ->
        page.title to when (page) {
            is Page.ListPage -> page.data
            is Page.NumSessionPage -> page.from + ".." + page.to
            else -> error(page)
        }
    }

    @Test
    fun savedBackupLoadsBackIntoTheSameData() = runBlocking {
        val fruit = store.addPage(Page.ListPage("Fruit", "apple\npear", 1L, 0L), true)
        val dice = store.addPage(Page.NumSessionPage("Dice", "1", "6", 2L, 0L), true)
        store.diceQuantity = 3
        store.diceCustomQuantity = 12
        store.lotsInput = 7 to 2
        val before = titledPages()
        val manager = BackupManager(this, store)

        manager.saveBackup()
        val json = manager.messages.next()
        store.deletePage(fruit)
        store.deletePage(dice)
        store.diceQuantity = 1
        store.diceCustomQuantity = 5
        store.lotsInput = 9 to 1
        manager.loadBackup(json)
        withTimeout(10_000) { while (store.lotsInput != (7 to 2)) kotlinx.coroutines.delay(20) }

        // Only the two pages created here are compared, by title.
        assertEquals(before.filterKeys { it in setOf("Fruit", "Dice") }, titledPages().filterKeys { it in setOf("Fruit", "Dice") })
        assertEquals(3 to 12, store.diceQuantity to store.diceCustomQuantity)
    }
}
