/*
 * Builds the page list screen when view state is restored. It binds the toolbar and list layout
 * into a PageListView whose callback sends edits (rename, delete, reorder, create) to the view
 * model and sends navigation to a Host, which is the parent fragment or, with no parent, the
 * activity. It then collects four view model streams tied to the view lifecycle: items fill the
 * list, create requests open a title dialog, created pages are selected, and deletions show a
 * snackbar with an action. The presenter field is shared by the callbacks and collectors; it is
 * set here and cleared through runOnViewDestroy.
 */
package app.pagelist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.R
import app.backup.BackupNavigator
import app.context.GateProvider
import app.context.collectWithLifecycleOwner
import app.context.consume
import app.context.FragmentExtensionsKt.getViewLifecycle
import app.context.postponeUntilLive
import app.context.runOnViewDestroy
import app.context.showDialog
import app.databinding.ToolbarListBinding
import app.page.PageType
import app.palette.Mode
import app.palette.PageTitleDialog
import kotlinx.coroutines.launch

/**
 * Serves PageTitleDialog.Host and GateProvider by exposing the presenter as pageList and
 * stateHolder as gate.
 */
internal class PagesFragment : Fragment(R.layout.h), PageTitleDialog.Host,
    GateProvider {

    /**
     * Built once on first use; the getters below read through it on every access, so each call
     * returns the holder's current value.
     */
    private val navComponent by lazy { FragmentComponentHolder(this) }

    private val snackbarHost get() = navComponent.snackbarHost

    private val pageStore get() = navComponent.pageStore
    private val pagesViewModel get() = navComponent.presenter

    private val stateHolder = postponeUntilLive()
    private var presenter: PageListView? = null

    /**
     * The Host is looked up on each access; whichever of parent fragment or activity is chosen
     * must implement Host, otherwise the cast throws.
     */
    private val backupNavigator get() = ((parentFragment ?: activity) as Host).backupNavigator

    /**
     * Null before onViewStateRestored runs and again after the view is destroyed.
     */
    override val pageList get() = presenter
    override val gate get() = stateHolder

    /**
     * Runs after the superclass restores state, and again each time the view is recreated, so a
     * fresh presenter and fresh collectors are made per view; also keeps the Unit result.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) = super.onViewStateRestored(savedInstanceState).also{
        val binding = ToolbarListBinding.bind(requireView())

        presenter = PageListView(
            binding,
            getViewLifecycle(this@PagesFragment),
            object : PageListView.PageListCallback {
                override fun onRenamePage(id: Long, title: String) {
                    pagesViewModel.onPageRenamed(id, title)
                }

                override fun onItemDelete(pageItem: PageListItem.PageItem) {
                    pagesViewModel.onPageDeleted(pageItem)
                }

                // The whole reordered list is passed on, not a single move.
                override fun onOrderChanged(items: List<PageListItem>) {
                    pagesViewModel.saveOrder(items)
                }

                override fun onSettingsClick() {
                    ((parentFragment ?: activity) as Host).onBack()
                }

                // For example, a List page with id 7 becomes Mode(1, 7), handed to the Host along
                // with the clicked view.
                override fun onItemClick(item: PageListItem.PageItem, source: View) {
                    // Page type becomes the Mode's type: List gives 1, NumSession gives
                    // 0.
                    when(item.type) {
                        PageType.List ->
                            1
                        PageType.NumSession ->
                            0
                    }.let{
                        Mode(it, item.id)
                    }.also{
                        ((parentFragment ?: activity) as Host).onPageSelected(
                            selection = it,
                            source = source
                        )
                    }
                }

                override fun onItemRename(pageItem: PageListItem.PageItem) {
                    // The rename dialog gets the page id, a title resource, and the current page
                    // title in the slot where creation passes a generated name.
                    getString(R.string.H).let{ title ->
                        PageTitleDialog(
                            pageItem.id,
                            title,
                            pageItem.title,
                            PageType.List
                        )
                    }.let {
                        showDialog(
                            this@PagesFragment,
                            it,
                            true
                        )
                    }.consume()
                }

                override fun onAddPage(title: String, pageType: PageType) {
                    pagesViewModel.onPageCreated(title, pageType)
                }

                override fun onBackupClick() {
                    backupNavigator.openBackup()
                }

                // Takes the same Host path as item clicks but with id -1L; for example, mode 0
                // gives Mode(0, -1L).
                override fun onModeClick(mode: Int, source: View) {
                    Mode(mode, -1L).also{
                        ((parentFragment ?: activity) as Host).onPageSelected(it, source)
                    }
                }

                override fun onPageTypeSelected(pageType: PageType) {
                    pagesViewModel.requestCreate(pageType)
                }
            })

        val viewLifecycle = viewLifecycleOwner.lifecycle
        // Null item lists are skipped by return@collect, so the list keeps its previous contents.
        viewLifecycle.coroutineScope.launch{
            // flowWithLifecycle pauses collection below
            // STARTED and restarts upstream on return. The scope ends with the view lifecycle.
            pagesViewModel.items
                .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                .collect{ items ->
                    presenter?.submitList(items ?: return@collect)
                }
        }

        // The dialog gets a null id, unlike the rename dialog, with a title and a suggested name
        // chosen by page type.
        collectWithLifecycleOwner(pagesViewModel.createRequests, viewLifecycleOwner){ uiPageType ->
            when(uiPageType){
                PageType.List -> getString(R.string.t)
                PageType.NumSession -> getString(R.string.E)
            }.let{ title ->
                PageTitleDialog(
                    null,
                    title,
                    when(uiPageType){
                        // The suggested name comes from pageStore for the matching type.
                        PageType.List -> pageStore.getNextPageTitle(PageType.List)
                        PageType.NumSession -> pageStore.getNextPageTitle(PageType.NumSession)
                    },
                    uiPageType
                )
            }.also{
                showDialog(
                    this@PagesFragment,
                    it,
                    true
                )
            }
        }

        // No view triggered this selection, so source is null.
        collectWithLifecycleOwner(pagesViewModel.createdPages, viewLifecycleOwner){ selection ->
            ((parentFragment ?: activity) as Host).onPageSelected(
                selection = selection,
                source = null
            )
        }

        // Each deletion is a pair of page type and optional action; when the action is null, no
        // snackbar is shown.
        collectWithLifecycleOwner(pagesViewModel.deletions, viewLifecycleOwner){ (uiPageType, onAction) ->
            if(onAction != null) {
                snackbarHost.show(action = {
                    setText(when(uiPageType){
                        PageType.List -> R.string.q
                        PageType.NumSession -> R.string.L
                    })

                    setAction(R.string.Q){
                        onAction.invoke()
                    }
                })
            }
        }

        // Drops the presenter so that later callbacks, through presenter?., do not touch a
        // destroyed view.
        runOnViewDestroy { presenter = null }
    }

    /**
     * Also a BackupNavigator.Owner, which supplies the backupNavigator used above.
     */
    interface Host: BackupNavigator.Owner {
        fun onBack()
        fun onPageSelected(selection: Mode, source: View?)
    }
}
