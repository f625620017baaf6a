/*
 * Shows, hides and flips a result card to reveal each GenerateResult, sizing the text by its
 * length. setResult is the entry point: it compares the incoming result with the last stored one
 * in state and picks a show animation, a quick two-half flip or a timed multi-turn flip. It marks
 * results consumed, so a result delivered again is drawn at once without animation. The animators
 * call showResult at the moment the old face is hidden, then onRevealed, which plays a sound only
 * after setFlipped(true). Taps and the block run through animRunner report to ResultCallback.
 */
package app.generator.params

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.provider.Settings
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.R
import app.ads.backup.SoundPlayer
import app.context.SnackbarHost
import app.context.copyToClipboard
import app.context.dismissOnLifecycleEvent
import app.context.expandTouchTarget
import app.context.onInsetsFromSystemBars
import app.context.toast
import androidx.core.view.updatePadding
import app.databinding.DetailCardBinding
import app.palette.AnimationRunner
import app.palette.createHideAnimator
import app.palette.createShowAnimator
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

class ResultPresenter(
    private val binding: DetailCardBinding,
    private val animRunner: AnimationRunner,
    private val soundHelper: SoundPlayer,
    private val snackbarHelper: SnackbarHost,
    private val triggerView: FloatingActionButton,
    private val lifecycle: Lifecycle,
    private val callback: ResultCallback,
) {

    interface ResultCallback {

        fun onTap()

        fun onReveal()
    }

    companion object {
        private const val CARD_DATA_SEPARATOR = ", "
    }

    private val resultCard: MaterialCardView
    private val resultText: TextView
    private val resultScroll: ScrollView

    private val onRevealed: () -> Unit
    /**
     * Last result passed to setResult, or null when the card is hidden. It decides between show
     * and flip, and whether back is handled.
     */
    private var state: GenerateResult? = null
    private var flipped = false

    init {
        resultCard = binding.cardView
        resultText = binding.bodyText
        resultScroll = binding.scrollView
        onRevealed = { if (flipped) soundHelper.playStartSound() }
        binding.root.setOnClickListener { callback.onTap() }
        resultText.setOnLongClickListener { v ->
            v.context.copyToClipboard(resultText.text.toString())
            true
        }
        resultCard.expandTouchTarget(resultText)
        binding.root.onInsetsFromSystemBars { updatePadding(top = it.top, bottom = it.bottom) }
    }

    /**
     * Consumes back only while a result is stored, forwarding it as a tap.
     */
    fun handleBack(): Boolean {
        if (state != null) {
            callback.onTap()
            return true
        }
        return false
    }

    fun setResult(generatorResult: GenerateResult?) {
        if (generatorResult == null) {
            // Hides only if something was showing, so repeated nulls do nothing more.
            if (state != null) {
                animRunner.play(createHideAnimator())
            }
        } else if (!generatorResult.isConsumed) {
            generatorResult.isConsumed = true
            // No previous result uses the show animator, which handles a delay itself. With a
            // previous result, delay.type 0 gives the 200 ms flip and any other type gives the
            // timed flip.
            animRunner.play(if (state == null) {
                createShowAnimator(generatorResult)
            } else if (generatorResult.delay.type == 0) {
                createFlipAnimator(generatorResult)
            } else {
                createTimedFlipAnimator(generatorResult)
            }) {
                if (generatorResult.showAllGenerated) {
                    snackbarHelper.show {
                        setText(R.string.all_generated)
                        setAction(R.string.got_it) { }
                    }.dismissOnLifecycleEvent(lifecycle)
                }
                callback.onReveal()
                resultText.announceForAccessibility(resultText.text)
            }
        } else {
            showResult(generatorResult)
        }
        // Stored in every branch, including null, so the next call compares against this one.
        state = generatorResult
    }

    private fun showResult(generatorResult: GenerateResult) {
        binding.root.visibility = View.VISIBLE
        resultScroll.scrollY = 0

        resultText.text =
            generatorResult.data.joinToString(separator = CARD_DATA_SEPARATOR)
        // Length counts separators too. "7" is 1 char and gets 110F; "12, 34, 56" is 10 chars and
        // gets 40F; 16 or more chars get 30F. TextView treats these as sp.
        when (resultText.length()) {
            1 -> resultText.textSize = 110F
            2 -> resultText.textSize = 95F
            3 -> resultText.textSize = 80F
            4 -> resultText.textSize = 75F
            5 -> resultText.textSize = 70F
            6 -> resultText.textSize = 65F
            7 -> resultText.textSize = 60F
            8 -> resultText.textSize = 55F
            9 -> resultText.textSize = 50F
            10, 11, 12 -> resultText.textSize = 40F
            13, 14, 15 -> resultText.textSize = 35F
            else -> resultText.textSize = 30F
        }
        setCardColor(generatorResult)
    }

    private fun setCardColor(generatorResult: GenerateResult) {
        resultCard.setCardBackgroundColor(generatorResult.color)
    }

    private fun createHideAnimator(): Animator {
        return createHideAnimator(triggerView, binding.root)
    }

    private fun createShowAnimator(generatorResult: GenerateResult): Animator {
        // Starts from a blank, unrotated card so no stale text shows while it appears.
        resultText.text = null
        resultCard.rotationY = 0F

        val animatorSet = if (generatorResult.delay.type == 0) {
            createShowAnimator(triggerView, binding.root)
        } else {
            val context = binding.root.context
            // A failed settings read falls back to the normal scale of 1.
            val animDurationScale = try {
                Settings.Global.getFloat(
                    context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE)
            } catch (e: Throwable) {
                1F
            }
            // Warn that the delay can't be shown while system animations are off
            if (animDurationScale < 0.001F) {
                val params = context.getString(R.string.params_delay)
                context.toast(context.getString(R.string.animations_disabled, params))
            }
            // With a delay, the card appears and spins at the same time.
            AnimatorSet().apply {
                playTogether(createShowAnimator(triggerView, binding.root), createTimedFlipAnimator(generatorResult))
            }
        }

        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // Without a delay, the text is there from the start. With one, only the colour is
                // set now, and the text arrives when the timed flip's first half ends.
                if (generatorResult.delay.type == 0) {
                    showResult(generatorResult)
                    onRevealed()
                } else {
                    setCardColor(generatorResult)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        return animatorSet
    }

    private fun createFlipAnimator(generatorResult: GenerateResult): Animator {
        // Turning 0 to -90 leaves the card edge-on; the content is swapped there, and the second
        // half turns 90 to 0 so the card settles facing front again.
        val fstHalfAnimator = ObjectAnimator.ofFloat(resultCard, View.ROTATION_Y, 0F, -90F)
        fstHalfAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                showResult(generatorResult)
                onRevealed()
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        val sndHalfAnimator = ObjectAnimator.ofFloat(resultCard, View.ROTATION_Y, 90F, 0F)
        return AnimatorSet().apply {
            playSequentially(fstHalfAnimator, sndHalfAnimator)
            // An AnimatorSet duration applies to each child, so each half takes 200 ms.
            duration = 200L
        }
    }

    private fun createTimedFlipAnimator(generatorResult: GenerateResult): Animator {
        // With delay.delay 3, longDuration is 3000 and flipCount is 3000/600 = 5. Each half turn
        // then takes 3000/5/2 = 300 ms.
        val longDuration = generatorResult.delay.delay * 1000
        val flipCount = (longDuration / 600L).toDouble().roundToInt()
        val duration = longDuration / flipCount / 2

        val firstRotation = booleanArrayOf(true)
        // The end angle is an odd multiple of -90, so the card finishes edge-on. For 5 flips it is
        // -810, reached over 3000-300 = 2700 ms.
        val fstHalfAnimator = ValueAnimator.ofFloat(0F, (flipCount * 180 - 90F).unaryMinus())
        fstHalfAnimator.duration = (longDuration - duration).toLong()
        // Spins fast at first and slows toward the reveal.
        fstHalfAnimator.interpolator = DecelerateInterpolator()
        fstHalfAnimator.addUpdateListener {
            val progress = it.animatedValue as Float
            // Clears the old text the first time the card passes edge-on. The one-element array
            // lets the lambda change the flag.
            if (firstRotation[0] && progress < -90F) {
                resultText.text = null
                firstRotation[0] = false
            }
            resultCard.rotationY = progress
        }
        fstHalfAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            // The new text goes on while the card is edge-on; the 300 ms second half in the
            // example then turns it to face front.
            override fun onAnimationEnd(animation: Animator) {
                showResult(generatorResult)
                onRevealed()
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        val sndHalfAnimator = ObjectAnimator.ofFloat(resultCard, View.ROTATION_Y, 90F, 0F)
        sndHalfAnimator.duration = duration.toLong()

        return AnimatorSet().apply {
            playSequentially(fstHalfAnimator, sndHalfAnimator)
        }
    }

    /**
     * Enables or disables the sound played by onRevealed on each reveal.
     */
    fun setFlipped(flipped: Boolean) {
        this.flipped = flipped
    }
}
