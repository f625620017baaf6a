/*
 * Runs an editor screen for a numeric range session. It builds a RangeInputPresenter and a
 * ParamsPresenter over the restored view, then starts collectors that push view-model flows into
 * them while the view is at least STARTED. These flows carry the result, title, bounds, parameters
 * and FAB settings. User actions go the other way, through callback objects into the view model.
 * One-shot streams for saves, deletions and a vanished session open a dialog, notify the host or
 * close the screen. Both presenters are nulled on view destruction, so every use goes through a
 * null-safe call.
 */
package app.pricing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.coroutineScope
import app.R
import app.context.addBackPressCallback
import app.context.collectWithLifecycleOwner
import app.context.finishOrPopBack
import app.context.consume
import app.context.postponeUntilLive
import app.context.runOnViewDestroy
import app.context.showDialog
import app.context.FragmentExtensionsKt.getViewLifecycle
import app.context.SuspendableGate
import app.context.GateProvider
import app.databinding.EditorBinding
import app.generator.params.ParamsDialog
import app.generator.params.ParamsPresenter
import app.page.PageType
import app.palette.AnimationRunner
import app.palette.FabController
import app.palette.Mode
import app.palette.PageTitleDialog
import app.palette.InputBinder
import app.savedstate.savedState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The public no-arg constructor lets the framework recreate the fragment; numSessionId then comes
 * back from saved state rather than from the secondary constructor.
 */
class NumFragment() : Fragment(R.layout.fragment_num), PageTitleDialog.Host, ParamsDialog.Host, GateProvider {

    /**
     * Whichever of the parent fragment or the activity hosts this screen must implement this to
     * receive each newly saved session.
     */
    interface NumHost {
        fun addItem(item: Mode)
    }

    /**
     * These lazies all read viewModelHolder, so the first of them to run builds the
     * FragmentComponent.
     */
    private val soundPlayer by lazy { viewModelHolder.soundPlayer }
    private val snackbarHost by lazy { viewModelHolder.snackbarHost }
    private val navigator by lazy { viewModelHolder.resultAdHelper }
    private val pageStore by lazy { viewModelHolder.pageStore }
    private val settingsFlows by lazy { viewModelHolder.settingsFlows }
    private val viewModel by lazy { viewModelHolder.viewModel }
    private val store: SuspendableGate = postponeUntilLive()
    /**
     * -1L marks a session that has not been saved yet; see isNew below.
     */
    private var numSessionId by savedState<Long>()
    override val gate: SuspendableGate get() = store

    private var presenter: RangeInputPresenter? = null
    override val pageList get() = presenter
    private var paramsPresenter: ParamsPresenter? = null
    override val listener: ParamsPresenter? get() = paramsPresenter
    /**
     * The component is built on first access with whatever numSessionId holds at that moment, and
     * it keeps that id afterwards.
     */
    private val viewModelHolder: FragmentComponent by lazy { FragmentComponent(this, numSessionId) }

    constructor(numSessionId: Long) : this() {
        this.numSessionId = numSessionId
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // A null bundle means a fresh creation rather than a recreation, so the screen-open event
        // fires once and is not repeated after a configuration change.
        if (bundle == null) {
            navigator.onScreenOpened()
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        val binding = EditorBinding.bind(requireView())
        val numParams = binding.numParams
        val animRunner = AnimationRunner()
        // A new session (id -1L) makes the presenter start in its new-session state.
        val isNew = numSessionId == -1L
        val lifecycle = viewLifecycleOwner.lifecycle
        val callback = object : RangeInputPresenter.PresenterCallback {
            override fun onRename(title: String) {
                val sessionId = numSessionId
                val label = getString(R.string.edit_title)
                this@NumFragment.showDialog(PageTitleDialog(sessionId, label, title, PageType.NumSession), immediate = true)
            }

            override fun onTap() {
                viewModel.params.clearResult()
            }

            override fun onDelete() {
                viewModel.delete()
            }

            override fun onParams() {
                consume(paramsPresenter?.showDialog())
            }

            override fun onSaveAs(title: String) {
                viewModel.saveAsNew(title)
            }

            override fun onSave() {
                viewModel.requestSave()
            }

            override fun onRenamed(title: String) {
                viewModel.rename(title)
            }

            override fun onFromChanged(from: String) {
                viewModel.setFromText(from)
                // The bound value is read back after the text is stored, so the field shows the
                // value the view model holds rather than the raw text typed.
                presenter?.setFromValue(viewModel.getFromBound().value)
            }

            override fun onToChanged(to: String) {
                viewModel.setToText(to)
                presenter?.setToValue(viewModel.getToBound().value)
            }

            override fun onReveal() {
                navigator.onResult()
            }
        }

        presenter = RangeInputPresenter(binding, animRunner, soundPlayer, snackbarHost, isNew, lifecycle, callback)

        lifecycle.coroutineScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes it later, and
            // collectLatest drops an unfinished update when a newer value arrives.
            viewModel.params.result.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { presenter?.updateState(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.title.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { presenter?.setTitle(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.getFromBound().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { presenter?.setFromValue(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.getToBound().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { presenter?.setToValue(it) }
        }

        viewModel.saveRequests.collectWithLifecycleOwner(viewLifecycleOwner) {
            val label = getString(R.string.save_title)
            val title = pageStore.getNextPageTitle(PageType.NumSession)
            // A null session id makes the dialog save a new session under the default title, where
            // onRename passes the current id.
            this@NumFragment.showDialog(PageTitleDialog(null, label, title, PageType.NumSession), immediate = true)
        }

        viewModel.savedSessions.collectWithLifecycleOwner(viewLifecycleOwner) {
            // Prefers the parent fragment and falls back to the activity; the cast requires that
            // host to implement NumHost.
            val host = this.parentFragment ?: this.activity
            (host as NumHost).addItem(Mode(0, it))
        }

        // Each emission is a function that returns either an undo action or null, and showSnack
        // offers the undo snackbar only in the first case.
        viewModel.deletions.collectWithLifecycleOwner(viewLifecycleOwner) { action ->
            // Give the screen time to settle before offering the undo snackbar
            requireView().postDelayed({ showSnack(action) }, 300L)
            // The screen is closed straight away, while the snackbar runs after the 300 ms delay.
            finishOrPopBack()
        }

        viewModel.sessionGone.collectWithLifecycleOwner(viewLifecycleOwner) {
            finishOrPopBack()
        }

        val triggerFab = binding.includeFab.triggerFab
        // Tapping the FAB asks the params view model to generate a new result.
        val fabController = FabController(triggerFab) { viewModel.params.generate() }

        lifecycle.coroutineScope.launch {
            settingsFlows.fabSize.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest(fabController::setSize)
        }

        lifecycle.coroutineScope.launch {
            // The FAB hides while the soft keyboard is visible and shows again when it closes.
            InputBinder.imeVisibilityFlow(this@NumFragment).flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { fabController.setVisible(!it) }
        }

        lifecycle.coroutineScope.launch {
            // The FAB is disabled while an animation runs, so a new result cannot be requested
            // mid-animation.
            animRunner.running.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { fabController.setEnabled(!it) }
        }

        // The callback delegates everything to viewModel.params except quantity and delay. Those
        // two store the text and then rebind the view model's current value, in the same way as
        // the range bounds.
        paramsPresenter = ParamsPresenter(
            numParams,
            this,
            getViewLifecycle(this),
            object : ParamsPresenter.ParamsCallback by viewModel.params {
                override fun setQuantity(quantity: String) {
                    viewModel.params.setQuantity(quantity)
                    paramsPresenter?.bindQuantity(viewModel.params.quantity.value)
                }

                override fun setDelayTime(delayTime: String) {
                    viewModel.params.setDelayTime(delayTime)
                    paramsPresenter?.bindDelay(viewModel.params.delay.value)
                }
            }
        )

        val paramsVm = viewModel.params

        lifecycle.coroutineScope.launch {
            paramsVm.quantity.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { paramsPresenter?.bindQuantity(it) }
        }

        lifecycle.coroutineScope.launch {
            paramsVm.noRepeat.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { paramsPresenter?.bindNoRepeat(it) }
        }

        lifecycle.coroutineScope.launch {
            paramsVm.delay.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { paramsPresenter?.bindDelay(it) }
        }

        // The lambda yields true only when a presenter exists and reports isReady; with no
        // presenter it yields false.
        this.addBackPressCallback(viewLifecycleOwner) { presenter?.let { it.isReady() } == true }

        // Clearing both presenters stops the fragment from holding view-bound objects after the
        // view is gone. The pageList and listener getters then return null until the next view is
        // created.
        this.runOnViewDestroy {
            presenter = null
            paramsPresenter = null
        }
    }

    private fun showSnack(action: () -> (() -> Unit)?) {
        // The action is invoked once here, and its result is captured, so the undo closure is
        // taken before the snackbar exists.
        val actionFn = action()
        if (actionFn != null) {
            snackbarHost.show {
                setText(R.string.session_deleted)
                setAction(R.string.undo) { actionFn() }
            }
        }
    }

}
