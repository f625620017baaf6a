/*
 * Runs the list editing screen: each time view state is restored it builds a ListController over
 * the bound layout and a ParamsPresenter over the params form, then wires both to the view model
 * supplied by ListScreenComponent. View model, settings, keyboard and animation flows are
 * collected only while the view lifecycle is at least STARTED, and their values are pushed into
 * the controller, the presenter and a FabController. User actions go the other way through
 * ListCallback and ParamsCallback into the view model. Its one-shot streams open dialogs, notify
 * the Host or leave the screen. The controller and presenter are cleared when the view is
 * destroyed, so every use goes through a safe call.
 */
package app.editor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.R
import app.context.GateProvider
import app.context.addBackPressCallback
import app.context.collectWithLifecycleOwner
import app.context.consume
import app.context.createGate
import app.context.finishOrPopBack
import app.context.FragmentExtensionsKt.getViewLifecycle
import app.context.runOnViewDestroy
import app.context.showDialog
import app.databinding.ListBinding
import app.generator.params.ParamsDialog
import app.generator.params.ParamsPresenter
import app.page.PageType
import app.palette.AnimationRunner
import app.palette.FabController
import app.palette.InputBinder
import app.palette.Mode
import app.palette.PageTitleDialog
import app.savedstate.savedState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListFragment() : Fragment(R.layout.list), PageTitleDialog.Host, ParamsDialog.Host, GateProvider {

    /**
     * Backed by saved state, so the id set by the one-argument constructor is still there when the
     * framework recreates the fragment through the no-argument constructor.
     */
    private var listId: Long by savedState()

    private var controller: ListController? = null
    private var paramsPresenter: ParamsPresenter? = null

    override val gate = createGate()

    /**
     * Built on first access with the listId current at that moment, so listId must already be set.
     * onCreate touches resultAdHelper, which builds it there. It then lives as long as this
     * fragment instance, across view recreations.
     */
    private val componentLazy =
        lazy { ListScreenComponent(this, listId) }

    private val component: ListScreenComponent
        by componentLazy

    /**
     * Returns whichever controller belongs to the current view. It is null before the first view
     * is built and after a view is destroyed.
     */
    override val pageList get() = controller

    override val listener get() = paramsPresenter

    private val snackbarHost get() = component.snackbarHost

    private val resultAdHelper get() = component.resultAdHelper

    private val viewModel get() = component.viewModel

    private val pageStore get() = component.pageStore

    private val settingsFlows get() = component.settingsFlows

    private val soundPlayer get() = component.soundPlayer

    /**
     * Used when the screen is opened in code; the id is written into saved state straight away.
     */
    constructor(listId: Long) : this() {
        this.listId = listId
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A null bundle means a fresh creation rather than a restore, so onScreenOpened runs once
        // per opened screen and not again after recreation.
        if (bundle == null) {
            resultAdHelper.onScreenOpened()
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)

        // Everything that depends on the view is rebuilt here on each call. Because it runs after
        // the view exists and its state is restored, collectors start against restored widgets.
        val binding = ListBinding.bind(requireView())

        val animationRunner = AnimationRunner()

        // -1 marks a list that has not been saved yet
        val isNew = listId == -1L

        val lifecycle = viewLifecycleOwner.lifecycle

        val listCallback = object : ListController.ListCallback {

            override fun onRename(title: String) {
                // Passes the current listId, so the dialog edits this list's title instead of
                // creating a page.
                this@ListFragment.showDialog(
                    PageTitleDialog(
                        listId,
                        getString(R.string.rename),
                        title,
                        PageType.List
                    ),
                    true
                )
            }

            override fun onTap() =
                viewModel.params.clearResult()

            override fun onDelete() =
                viewModel.delete()

            override fun onParams() {
                // If the presenter is gone, the safe call yields null and there is nothing to
                // show.
                paramsPresenter
                    ?.showDialog()
                    .consume()
            }

            override fun onSaveAs(title: String) {
                viewModel.saveAsNew(title)
            }

            override fun onSave() =
                viewModel.requestSave()

            override fun onRenamed(title: String) {
                viewModel.rename(title)
            }

            override fun onInputSubmitted(data: String) {
                viewModel.setText(data)
                // Writes the stored text back into the input after the text changes; the cast fails
                // if the text is something other than a String.
                controller?.setInputText(viewModel.text.value as String)
            }

            override fun onReveal() {
                resultAdHelper.onResult()
            }
        }

        // isNew is fixed when the view is built and is not updated if the list is saved later
        // while this view is alive.
        controller = ListController(
            binding,
            animationRunner,
            soundPlayer,
            snackbarHost,
            isNew,
            lifecycle,
            listCallback
        )

        val listFlow = viewModel
            .params
            .result

        val listLifecycle = viewLifecycleOwner.lifecycle

        // flowWithLifecycle stops collecting below STARTED and resubscribes on return.
        // collectLatest cancels a pending handler when a newer value arrives. The scope belongs to
        // the view lifecycle, so it ends with the view.
        listLifecycle.coroutineScope.launch {
            listFlow
                .flowWithLifecycle(listLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    controller?.setListData(it)
                }
        }

        val titleFlow = viewModel
            .title

        val titleLifecycle = viewLifecycleOwner.lifecycle

        titleLifecycle.coroutineScope.launch {
            titleFlow
                .flowWithLifecycle(titleLifecycle, Lifecycle.State.STARTED)
                .collectLatest { title ->
                    controller?.setTitle(title)
                }
        }

        val textFlow = viewModel
            .text

        val textLifecycle = viewLifecycleOwner.lifecycle

        textLifecycle.coroutineScope.launch {
            textFlow
                .flowWithLifecycle(textLifecycle, Lifecycle.State.STARTED)
                .collectLatest { text ->
                    controller?.setInputText(text)
                }
        }

        viewModel
            .saveRequests
            .collectWithLifecycleOwner(viewLifecycleOwner) {
                // The null id asks the dialog for a new page, prefilled with the next free list
                // title from pageStore.
                showDialog(
                    PageTitleDialog(
                        null,
                        getString(R.string.new_list),
                        pageStore.getNextPageTitle(PageType.List),
                        PageType.List
                    ),
                    true
                )
            }

        viewModel
            .savedLists
            .collectWithLifecycleOwner(viewLifecycleOwner) {
                // the host is either the parent fragment or the activity
                ((parentFragment ?: activity) as Host).onListAction(
                    Mode(
                        1,
                        it as Long
                    )
                )
            }

        viewModel
            .deletions
            .collectWithLifecycleOwner(viewLifecycleOwner) { undo ->

                requireView().postDelayed({
                    // Calling undo returns either a restore action or null. A snackbar with an
                    // undo button is shown only when a restore action exists.
                    @Suppress("UNCHECKED_CAST") val restore = (undo as () -> (() -> Unit)?)()
                    if (restore != null) {
                        snackbarHost.show {
                            setText(R.string.list_deleted)
                            setAction(R.string.undo) {
                                restore()
                            }
                        }
                    }
                }, 300)

                finishOrPopBack()
            }

        // Whenever listGone emits, the screen leaves in the same way as after a deletion, but
        // without a snackbar.
        viewModel.listGone.collectWithLifecycleOwner(viewLifecycleOwner) {
            finishOrPopBack()
        }

        val paramsForm = binding.listParams

        val paramsLifecycle = getViewLifecycle(this)

        // callbacks not overridden here go straight to the params view model
        val paramsCallback = object : ParamsPresenter.ParamsCallback by viewModel.params {

            // Reads the stored quantity back right away, so the form shows the value the view
            // model accepted even when the typed text differs from it.
            override fun setQuantity(quantity: String) {
                viewModel.params.setQuantity(quantity)
                paramsPresenter?.bindQuantity(viewModel.params.quantity.value)
            }

            override fun setDelayTime(delayTime: String) {
                // Same read-back as for quantity, applied to the delay field.
                viewModel.params.setDelayTime(delayTime)
                paramsPresenter?.bindDelay(viewModel.params.delay.value)
            }
        }

        // The presenter observes the lifecycle returned by getViewLifecycle(this) and sends form
        // edits through paramsCallback.
        paramsPresenter = ParamsPresenter(
            paramsForm,
            this,
            paramsLifecycle,
            paramsCallback
        )

        val fabTrigger = binding.triggerLayout.triggerFab

        val paramsViewModel = viewModel.params

        val quantityFlow = paramsViewModel
            .quantity

        val quantityLifecycle = viewLifecycleOwner.lifecycle

        // Quantity, noRepeat and delay each get their own STARTED-bound collector, so reopening
        // the form after a stop rebinds all three current values.
        quantityLifecycle.coroutineScope.launch {
            quantityFlow
                .flowWithLifecycle(quantityLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    paramsPresenter?.bindQuantity(it)
                }
        }

        val noRepeatFlow = paramsViewModel
            .noRepeat

        val noRepeatLifecycle = viewLifecycleOwner.lifecycle

        noRepeatLifecycle.coroutineScope.launch {
            noRepeatFlow
                .flowWithLifecycle(noRepeatLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    paramsPresenter?.bindNoRepeat(it)
                }
        }

        val delayFlow = paramsViewModel
            .delay

        val delayLifecycle = viewLifecycleOwner.lifecycle

        delayLifecycle.coroutineScope.launch {
            delayFlow
                .flowWithLifecycle(delayLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    paramsPresenter?.bindDelay(it)
                }
        }

        // A tap on the trigger FAB asks the params view model to generate.
        val fabController = FabController(fabTrigger) {
            viewModel.params.generate()
        }

        val fabSize = settingsFlows
            .fabSize

        val fabSizeLifecycle = viewLifecycleOwner.lifecycle

        fabSizeLifecycle.coroutineScope.launch {
            fabSize
                .flowWithLifecycle(fabSizeLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // The FAB size follows the settings value live, as long as the view is at
                    // least STARTED.
                    fabController.setSize(it)
                }
        }

        val busyFlow = InputBinder
            .imeVisibilityFlow(this)

        val busyLifecycle = viewLifecycleOwner.lifecycle

        busyLifecycle.coroutineScope.launch {
            busyFlow
                .flowWithLifecycle(busyLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // The FAB is hidden while the keyboard is visible and shown again when it
                    // closes.
                    fabController.setVisible(!it)
                }
        }

        val runningFlow = animationRunner
            .runningFlow()

        val runningLifecycle = viewLifecycleOwner.lifecycle

        runningLifecycle.coroutineScope.launch {
            runningFlow
                .flowWithLifecycle(runningLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // The FAB is disabled while an animation from this view's AnimationRunner is
                    // running.
                    fabController.setEnabled(!it)
                }
        }

        addBackPressCallback(this, viewLifecycleOwner) {
            // The lambda reports true only while a controller exists and is loading. With no
            // controller the comparison gives false.
            controller?.isLoading() == true
        }

        // Drops objects tied to this view, so callbacks and collectors that use controller?. or
        // paramsPresenter?. do nothing until the next view is built; component itself is kept.
        this.runOnViewDestroy {
            controller = null
            paramsPresenter = null
        }
    }

    /**
     * Implemented by the parent fragment or, if there is none, by the activity; otherwise the cast
     * when a list is saved throws.
     */
    interface Host {
        fun onListAction(action: Mode)
    }
}
