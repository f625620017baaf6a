package app.palette

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Runs a screen's animators and tells whether any is running (the screens disable their FAB meanwhile). */
class AnimationRunner {
    private var active = 0
    private val runningState = MutableStateFlow(false)

    val running: StateFlow<Boolean> get() = runningState

    fun visibilityFlow(): StateFlow<Boolean> = running

    fun runningFlow(): StateFlow<Boolean> = running

    /** Starts [animator]; [onEnd] runs once it has ended or was cancelled. */
    fun run(animator: Animator, onEnd: () -> Unit = {}) {
        active++
        runningState.value = true
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                runningState.value = --active > 0
                onEnd()
            }
        })
        animator.start()
    }

    fun play(animator: Animator, onEnd: () -> Unit = {}) = run(animator, onEnd)

    fun startWithCallback(animator: Animator, onEnd: () -> Unit) = run(animator, onEnd)

    companion object {
        /** Java callers' form of [run] with [onEnd] omitted (bit 2 of [mask]). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun runWithDefaults(runner: AnimationRunner, animator: Animator, onEnd: (() -> Unit)?, mask: Int, marker: Any?) =
            runner.run(animator, onEnd ?: {})

        @JvmStatic
        fun start(runner: AnimationRunner, animator: Animator, onEnd: (() -> Unit)?, mask: Int, marker: Any?) =
            runWithDefaults(runner, animator, onEnd, mask, marker)
    }
}

/** The result card's reveal from the button: showing the card is the button's hide animator. */
fun createShowAnimator(trigger: FloatingActionButton, resultView: View): Animator = FabAnimationsKt.createHideAnimator(trigger, resultView)

/** The result card folding back into the button: the button's show animator. */
fun createHideAnimator(trigger: FloatingActionButton, resultView: View): Animator = FabAnimationsKt.createShowAnimator(trigger, resultView)
