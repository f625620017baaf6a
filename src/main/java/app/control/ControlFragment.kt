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
     * Lazy so the component is built on first use, which here is in onCreate, not during
     * construction.
     */
    private val viewModel: ScreenComponent by lazy { ScreenComponent(this) }

    private val settings get() = viewModel.soundPlayer

    private val actions get() = viewModel.resultAdHelper

    private val state get() = viewModel.viewModel

    private val repository get() = viewModel.settingsFlows

    override val gate: SuspendableGate = createGate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on the first creation, not when state is restored
        if (savedInstanceState == null) actions.onScreenOpened()
    }

    /** Configures the dice controls slider and the primary roll trigger button. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val view = requireView()
        // Binds to the view already inflated from R.layout.dice by the Fragment constructor.
        val binding = DiceBinding.bind(view)
        // The same runner is shared by the slider and the FAB, so the FAB stays disabled while its
        // animations are visible.
        val animationRunner = AnimationRunner()

        // Declared before construction so the callback below can refer back to the slider item.
        var sliderItem: DiceRollScreen? = null
        sliderItem = DiceRollScreen(binding, settings, animationRunner, object : DiceRollScreen.Callback {
            override fun onTap() {
                state.clear()
            }

            /** Updates the state with the selected number of dice. */
            override fun onDiceCountSelected(count: Int) {
                state.setCount(count)
                // The buttons show the stored count, which a shown roll keeps
                sliderItem?.setSelectedQuantity(state.count.value)
            }

            /** Submits a custom dice count entered manually. */
            override fun onCustomCountEntered(input: String) {
                state.submitInput(input)
                sliderItem?.setSelectedQuantity(state.count.value)

                // Shows the state's stored input after submission, not the raw text entered.
                sliderItem?.setOtherQuantityText(state.input.value)
            }

            override fun onReveal() {
                actions.onResult()
            }
        })

        // Tied to the view lifecycle, so collection stops when the view is destroyed. It pauses
        // below STARTED, and collectLatest drops a pending update when a newer value arrives.
        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                state.count.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    sliderItem.setSelectedQuantity(it)
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                state.input.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    sliderItem.setOtherQuantityText(it)
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                state.selection.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    sliderItem.setRollResult(it)
                }
            }
        }

        val controller = FabController(
            binding.triggerLayout.triggerFab,
            { state.generate() }
        )

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                repository.fabSize.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collectLatest {
                    controller.setSize(it)
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                InputBinder.enabledFlow(this@ControlFragment)
                    .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                    .collectLatest {
                        // The FAB is hidden whenever the input binder reports enabled.
                        controller.setVisible(!it)
                    }
            }
        }

        viewLifecycleOwner.lifecycle.let { viewLifecycle ->
            viewLifecycle.coroutineScope.launch {
                animationRunner.visibilityFlow()
                    .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                    .collectLatest {
                        // The FAB is disabled while the animation is visible.
                        controller.setEnabled(!it)
                    }
            }
        }

        // Registered against the view lifecycle, so the callback is removed together with the
        // view.
        addBackPressCallback(viewLifecycleOwner) { sliderItem.handleBackPress() }
    }
}
