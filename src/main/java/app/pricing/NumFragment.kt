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
import app.context.consume as ignoreResult
import app.context.postponeUntilLive
import app.context.runOnViewDestroy
import app.context.showDialog
import app.context.FragmentExtensionsKt.getViewModelStore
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

class NumFragment() : Fragment(R.layout.fragment_num), PageTitleDialog.Host, ParamsDialog.Host, GateProvider {

    interface NumHost {
        fun addItem(item: Mode)
    }

    private val formatter by lazy { viewModelHolder.soundPlayer }
    private val snackbarHost by lazy { viewModelHolder.snackbarHost }
    private val navigator by lazy { viewModelHolder.resultAdHelper }
    private val sessionRepo by lazy { viewModelHolder.pageStore }
    private val events by lazy { viewModelHolder.settingsFlows }
    private val viewModel by lazy { viewModelHolder.viewModel }
    private val store: SuspendableGate = postponeUntilLive()
    private var numSessionId by savedState<Long>()
    override val gate: SuspendableGate get() = store

    private var presenter: RangeInputPresenter? = null
    override val pageList get() = presenter
    private var paramsPresenter: ParamsPresenter? = null
    override val listener: ParamsPresenter? get() = paramsPresenter
    /**
     * Lazy because it reads numSessionId, so nothing that goes through viewModelHolder may be
     * touched before the constructor has stored the id.
     */
    private val viewModelHolder: FragmentComponent by lazy { FragmentComponent(this, numSessionId) }

    /**
     * Delegates to the no-arg constructor and keeps the id in saved state rather than a
     * constructor field, since recreation always goes through the no-arg path.
     */
    constructor(numSessionId: Long) : this() {
        this.numSessionId = numSessionId
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Runs only when there is no saved bundle, so the ad is not shown again when the fragment
        // is restored.
        if (bundle == null) {
            navigator.onScreenOpened()
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        val rng = EditorBinding.bind(requireView())
        val numParams = rng.numParams
        val animRunner = AnimationRunner()
        val soundPlayer = formatter
        val snackbarHost = snackbarHost
        // -1L marks a session that has not been saved yet.
        val isNew = numSessionId == -1L
        val lifecycle = viewLifecycleOwner.lifecycle
        val callback = object : RangeInputPresenter.PresenterCallback {
            override fun onCopy(title: String) {
                val sessionId = numSessionId
                val label = getString(R.string.edit_title)
                this@NumFragment.showDialog(PageTitleDialog(sessionId, label, title, PageType.NumSession), immediate = true)
            }

            override fun onTap() {
                viewModel.history.clearResult()
            }

            override fun onClear() {
                viewModel.clearInput()
            }

            override fun onReset() {
                ignoreResult(paramsPresenter?.showDialog())
            }

            override fun onShare(title: String) {
                viewModel.setToValue(title)
            }

            override fun onBack() {
                viewModel.reset()
            }

            override fun onSelect(title: String) {
                viewModel.showMessage(title)
            }

            override fun onFromChanged(to: String) {
                viewModel.setResult(to)
                // Rebinds from the view model so the field shows the stored value rather than the
                // raw typed text.
                presenter?.setFromValue(viewModel.getFromLabel().value)
            }

            override fun onToChanged(from: String) {
                viewModel.setFromValue(from)
                // Same rebinding as above, for the other end of the range.
                presenter?.setToValue(viewModel.getToLabel().value)
            }

            override fun onReveal() {
                navigator.onResult()
            }
        }

        presenter = RangeInputPresenter(rng, animRunner, soundPlayer, snackbarHost, isNew, lifecycle, callback)

        val flow = viewModel.history.result
        val lifecycleA = viewLifecycleOwner.lifecycle
        val lifecycleA1 = lifecycleA
        // Collection pauses below STARTED and resumes on return. collectLatest cancels an
        // unfinished update when a newer value arrives.
        lifecycleA.coroutineScope.launch {
            flow.flowWithLifecycle(lifecycleA1, Lifecycle.State.STARTED).collectLatest { presenter?.updateState(it) }
        }

        val flowA = viewModel.title
        val lifecycle2 = viewLifecycleOwner.lifecycle
        val lifecycle3 = lifecycle2
        lifecycle2.coroutineScope.launch {
            flowA.flowWithLifecycle(lifecycle3, Lifecycle.State.STARTED).collectLatest { presenter?.setTitle(it) }
        }

        val flowB = viewModel.getFromLabel()
        val lifecycle5 = viewLifecycleOwner.lifecycle
        val lifecycle6 = lifecycle5
        lifecycle5.coroutineScope.launch {
            flowB.flowWithLifecycle(lifecycle6, Lifecycle.State.STARTED).collectLatest { presenter?.setFromValue(it) }
        }

        val flowC = viewModel.getToLabel()
        val lifecycleB = viewLifecycleOwner.lifecycle
        val lifecycleB1 = lifecycleB
        lifecycleB.coroutineScope.launch {
            flowC.flowWithLifecycle(lifecycleB1, Lifecycle.State.STARTED).collectLatest { presenter?.setToValue(it) }
        }

        val flowD = viewModel.fromField
        flowD.collectWithLifecycleOwner(viewLifecycleOwner) {
            val label = getString(R.string.save_title)
            val title = sessionRepo.getNextPageTitle(PageType.NumSession)
            // A null session id makes the dialog save a new session under the default title, where
            // onCopy passes the current id.
            this@NumFragment.showDialog(PageTitleDialog(null, label, title, PageType.NumSession), immediate = true)
        }

        val flowE = viewModel.fromHint
        flowE.collectWithLifecycleOwner(viewLifecycleOwner) {
            val host = this.parentFragment ?: this.activity
            (host as NumHost).addItem(Mode(0, it))
        }

        val flowF = viewModel.toHint
        flowF.collectWithLifecycleOwner(viewLifecycleOwner) { action ->
            // Give the screen time to settle before offering the undo snackbar
            requireView().postDelayed({ showSnack(action) }, 300L)
            finishOrPopBack()
        }

        val flowG = viewModel.actionIcon
        flowG.collectWithLifecycleOwner(viewLifecycleOwner) {
            finishOrPopBack()
        }

        val triggerFab = rng.includeFab.triggerFab
        val fabController = FabController(triggerFab) { viewModel.history.generate() }

        val lifecycleC = viewLifecycleOwner.lifecycle
        val lifecycleC1 = lifecycleC
        lifecycleC.coroutineScope.launch {
            events.fabSize.flowWithLifecycle(lifecycleC1, Lifecycle.State.STARTED).collectLatest(fabController::setSize)
        }

        val lifecycleD = viewLifecycleOwner.lifecycle
        val lifecycleD1 = lifecycleD
        lifecycleD.coroutineScope.launch {
            // The FAB is hidden while the keyboard is visible.
            InputBinder.enabledFlow(this@NumFragment).flowWithLifecycle(lifecycleD1, Lifecycle.State.STARTED).collectLatest { fabController.setVisible(!it) }
        }

        val lifecycleE = viewLifecycleOwner.lifecycle
        val lifecycleE1 = lifecycleE
        lifecycleE.coroutineScope.launch {
            // The FAB is disabled while an animation is running, so a second trigger cannot start
            // mid-run.
            animRunner.running.flowWithLifecycle(lifecycleE1, Lifecycle.State.STARTED).collectLatest { fabController.setEnabled(!it) }
        }

        paramsPresenter = ParamsPresenter(
            numParams,
            this,
            getViewModelStore(this),
            object : ParamsPresenter.ParamsCallback by viewModel.history {
                override fun setQuantity(quantity: String) {
                    viewModel.history.setQuantity(quantity)
                    paramsPresenter?.bindQuantity(viewModel.history.quantity.value)
                }

                override fun setDelayTime(delayTime: String) {
                    viewModel.history.setDelayTime(delayTime)
                    paramsPresenter?.bindDelay(viewModel.history.delay.value)
                }
            }
        )

        val paramsVm = viewModel.history

        val flowA1 = paramsVm.quantity
        val lifecycleG = viewLifecycleOwner.lifecycle
        val lifecycleG1 = lifecycleG
        lifecycleG.coroutineScope.launch {
            flowA1.flowWithLifecycle(lifecycleG1, Lifecycle.State.STARTED).collectLatest { paramsPresenter?.bindQuantity(it) }
        }

        val flowB1 = paramsVm.noRepeat
        val lifecycleG2 = viewLifecycleOwner.lifecycle
        val lifecycleG3 = lifecycleG2
        lifecycleG2.coroutineScope.launch {
            flowB1.flowWithLifecycle(lifecycleG3, Lifecycle.State.STARTED).collectLatest { paramsPresenter?.bindNoRepeat(it) }
        }

        val flowC1 = paramsVm.delay
        val lifecycleF2 = viewLifecycleOwner.lifecycle
        val lifecycleF3 = lifecycleF2
        lifecycleF2.coroutineScope.launch {
            flowC1.flowWithLifecycle(lifecycleF3, Lifecycle.State.STARTED).collectLatest { paramsPresenter?.bindDelay(it) }
        }

        // Evaluates to false once the presenter has been cleared.
        this.addBackPressCallback(viewLifecycleOwner) { presenter?.let { it.isReady() } == true }

        // Both presenters hold the view binding, so they are dropped with the view. Every later
        // use goes through ?., which turns late callbacks into no-ops.
        this.runOnViewDestroy {
            presenter = null
            paramsPresenter = null
        }
    }

    /**
     * The action is only invoked when the delayed post runs. A null result means there is nothing
     * to undo, so no snackbar is shown.
     */
    private fun showSnack(action: () -> (() -> Unit)?) {
        val actionFn = action()
        if (actionFn != null) {
            snackbarHost.show {
                setText(R.string.session_deleted)
                setAction(R.string.undo) { actionFn() }
            }
        }
    }

}
