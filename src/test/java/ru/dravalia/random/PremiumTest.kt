/*
 * Checks what a free user is refused: backup from the toolbar menu, and adding a fourth list or a
 * fourth number session. Both paths end in a snackbar. waitFor polls because the billing client
 * answers from its own thread, and the backup offer's action must report purchases as unavailable.
 */
package ru.dravalia.random

import app.R
import app.backup.ExportTextFragment
import app.backup.ImportTextFragment
import app.pagelist.PagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class PremiumTest {
    private val unavailable = "Purchases are not available right now"

    @Test
    fun backupIsPremiumOnlyAndItsOfferFindsBillingUnavailable() {
        val run = AppRun()
        run.menu(R.id.menuBackup)
        run.dialog.listView.let { it.performItemClick(it, 0, 0) }
        run.waitFor { run.snackbars().isNotEmpty() }
        assertEquals("Backup is a premium feature", run.snackbar)
        // Refusal means no export or import fragment was added to the activity.
        assertTrue(run.activity.supportFragmentManager.fragments.none { it is ExportTextFragment || it is ImportTextFragment })
        run.snackbarAction()
        run.waitFor { run.snackbars().contains(unavailable) }
        assertEquals(unavailable, run.snackbar)
    }

    @Test
    fun aFreeUserWithThreeListsOrSessionsGetsTheLimitOnAFourth() {
        val run = AppRun()
        val store = app.AppComponent.Companion.from(run.activity.application).pageStore
        // Only two lists are added, so the page already saved must count toward the limit of three
        // lists.
        repeat(2) { store.addPage(app.page.Page.ListPage("List $it", "a\nb", 5L, 0L), true) }
        // Three sessions reach the session limit on their own.
        repeat(3) { store.addPage(app.page.Page.NumSessionPage("Session $it", "1", "6", 5L, 0L), true) }
        run.later()
        run.addOn("List")
        run.waitFor { run.snackbars().isNotEmpty() }
        assertTrue(run.screen is PagesFragment)
        assertEquals("Free users can keep 3 lists", run.snackbar)
        run.addOn("Numbers")
        // The list message may still be showing, so the wait is for the snackbar text to change.
        run.waitFor { run.snackbar != "Free users can keep 3 lists" }
        assertTrue(run.screen is PagesFragment)
        assertEquals("Free users can keep 3 number sessions", run.snackbar)
    }
}
