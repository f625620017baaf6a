/*
 * Hosts the lots screen. It builds a LotsPanel over the inflated view and forwards the panel's
 * tap, trigger, totals and reveal events to the presenter and the ad helper. It pushes presenter,
 * settings, animation and keyboard state back into the panel. Every flow is collected on the view
 * lifecycle only while that lifecycle is at least STARTED, and a back press dismisses the panel's
 * selection.
 */
package app.lots

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.R
import app.context.GateProvider
import app.context.addBackPressCallback
import app.context.createGate
import app.databinding.LotsBinding
import app.palette.AnimationRunner
import app.palette.InputBinder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LotsFragment : Fragment(R.layout.fragment_lots), GateProvider {
    override val gate = createGate()

    /**
     * Created once, on first use, and shared by the three accessors below, which read from it
     * again on every access.
     */
    private val component by lazy { FragmentComponent(this) }

    private val adHelper get() = component.resultAdHelper

    private val viewModel get() = component.presenter

    private val settingsFlows get() = component.settingsFlows

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only on first creation, not when restored
        if (savedInstanceState == null) {
            adHelper.onScreenOpened()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val animationRunner = AnimationRunner()
        // Declared before construction so that the callback object can refer to the panel it is
        // passed to.
        var panel: LotsPanel? = null
        val binding = LotsBinding.bind(requireView())

        panel = LotsPanel(binding, animationRunner, object : LotsPanel.LotsCallback {
            override fun onTap() { viewModel.reset() }
            override fun onTriggered() { viewModel.generate() }
            override fun onTotalsChanged(input: Pair<String, String>) {
                viewModel.setTotals(input)
                // Refreshes the panel at once with the presenter's current result instead of
                // waiting for the result collector below.
                panel?.updateTotals(viewModel.result.value)
            }

            override fun onReveal() {
                adHelper.onResult()
            }
        })

        val minState = Lifecycle.State.STARTED
        val viewLifecycle = viewLifecycleOwner.lifecycle
        val scope = viewLifecycle.coroutineScope

        // collectLatest cancels an update still in progress when a newer value arrives.
        scope.launch { viewModel.result.flowWithLifecycle(viewLifecycle, minState).collectLatest { panel!!.updateTotals(it) } }
        scope.launch { viewModel.pending.flowWithLifecycle(viewLifecycle, minState).collectLatest { panel!!.setSelection(it) } }
        scope.launch { settingsFlows.fabSize.flowWithLifecycle(viewLifecycle, minState).collectLatest { panel!!.applySize(it) } }
        // Hides the floating button while the runner reports that it is running, and shows the
        // button again when it stops.
        scope.launch { animationRunner.running.flowWithLifecycle(viewLifecycle, minState).collectLatest { panel!!.setFabShown(!it) } }
        // Disables the button while the soft keyboard is visible.
        scope.launch { InputBinder.imeVisibilityFlow(this@LotsFragment).flowWithLifecycle(viewLifecycle, minState).collectLatest { panel!!.setFabEnabled(!it) } }

        // Tied to viewLifecycleOwner, so the callback goes away together with this view.
        addBackPressCallback(viewLifecycleOwner) {
            panel!!.dismissSelection()
        }
    }
}
