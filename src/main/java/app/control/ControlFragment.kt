/*
 * Builds the dice screen for this fragment once its view exists. It binds the layout and creates a
 * DiceRollScreen whose callback sends taps, count choices, typed counts and reveals to the view
 * model and the ad helper. It then collects view-model, settings, keyboard and animation flows,
 * and pushes each new value into the screen or the floating roll button. Services come from a
 * ScreenComponent that is built on first access. Back presses go to the screen.
 */
package app.control

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.R
import app.context.GateProvider
import app.context.SuspendableGate
import app.context.addBackPressCallback
import app.context.createGate
import app.databinding.DiceBinding
import app.palette.AnimationRunner
import app.palette.FabController
import app.palette.InputBinder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment containing the dice input controls.
 */
class ControlFragment : Fragment(R.layout.dice), GateProvider {
    /**
     * Built on first access, which happens in onCreate when there is no saved state. The getters
     * below read through it on every use.
     */
    private val component: ScreenComponent by lazy { ScreenComponent(this) }

    private val soundPlayer get() = component.soundPlayer

    private val resultAdHelper get() = component.resultAdHelper

    private val viewModel get() = component.viewModel

    private val settingsFlows get() = component.settingsFlows

    override val gate: SuspendableGate = createGate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on the first creation, not when state is restored
        if (savedInstanceState == null) resultAdHelper.onScreenOpened()
    }

    /** Configures the dice controls slider and the primary roll trigger button. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val view = requireView()
        val binding = DiceBinding.bind(view)
        val animationRunner = AnimationRunner()

        // Declared before it is assigned so the callback object passed to the constructor can
        // refer to the screen it belongs to.
        var diceScreen: DiceRollScreen? = null
        diceScreen = DiceRollScreen(binding, soundPlayer, animationRunner, object : DiceRollScreen.Callback {
            override fun onTap() {
                viewModel.clear()
            }

            /** Updates the state with the selected number of dice. */
            override fun onDiceCountSelected(count: Int) {
                viewModel.setCount(count)
                // The buttons show the stored count, which a shown roll keeps
                diceScreen?.setSelectedQuantity(viewModel.count.value)
            }

            /** Submits a custom dice count entered manually. */
            override fun onCustomCountEntered(input: String) {
                // After submitting, the stored count and input are read back, so the buttons and
                // text show whatever the view model kept rather than the raw entry.
                viewModel.submitInput(input)
                diceScreen?.setSelectedQuantity(viewModel.count.value)

                diceScreen?.setOtherQuantityText(viewModel.input.value)
            }

            override fun onReveal() {
                resultAdHelper.onResult()
            }
        })

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                // Each flow runs in its own coroutine on the view lifecycle scope.
                // flowWithLifecycle pauses collection below STARTED and resumes it above.
                // collectLatest cancels a pending update when a newer value arrives.
                viewModel.count.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    diceScreen.setSelectedQuantity(it)
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                viewModel.input.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    diceScreen.setOtherQuantityText(it)
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                viewModel.selection.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    diceScreen.setRollResult(it)
                }
            }
        }

        // The floating button starts a new roll through the view model. The collectors below only
        // change its size, visibility and enabled state.
        val controller = FabController(
            binding.triggerLayout.triggerFab,
            { viewModel.generate() }
        )

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                settingsFlows.fabSize.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    controller.setSize(it)
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                // The button is hidden while the keyboard is visible, so a true value here gives
                // setVisible(false).
                InputBinder.imeVisibilityFlow(this@ControlFragment)
                    .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                    .collectLatest {
                        controller.setVisible(!it)
                    }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                // The button is disabled while the animation flow reports true, which blocks a new
                // roll during a running animation.
                animationRunner.visibilityFlow()
                    .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                    .collectLatest {
                        controller.setEnabled(!it)
                    }
            }
        }

        // Back presses are passed to the screen through a callback tied to the view lifecycle
        // owner.
        addBackPressCallback(viewLifecycleOwner) { diceScreen.handleBackPress() }
    }
}
