/*
 * Runs an interactive coin flip: a tap or vertical swipe starts one animated toss that lands on a
 * random face, with optional sounds and an accessibility announcement of the result. Touch
 * handling turns swipe speed into a clamped rotation speed. animateFlip spins the coin about its X
 * axis while scaling the coin and its shadow, and its end listener chains a short landing bounce.
 * The animating flag is raised when a toss begins and is cleared only by FlipEndListener after the
 * bounce, so new flings are ignored until then. frontShowing records the face each toss leaves up,
 * and the next toss starts from it.
 */
package app.coinflip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import app.ads.backup.SoundPlayer
import app.animation.KeyframeInterpolator
import app.animation.SpringInterpolator
import app.context.applyBottomInset
import app.context.applyTopInset
import app.context.onInsetsFromSystemBars
import app.context.setNavAsBack
import app.databinding.CoinFlipBinding
import app.palette.ToggleMenuItem
import app.R
import kotlin.math.abs
import kotlin.random.Random

class CoinFlipView(
    private val binding: CoinFlipBinding,
    velocityTracker: VelocityTracker,
    private val soundHelper: SoundPlayer,
    private val callback: FlipCallback
) {
    /**
     * Changed only by the menu toggle callback bound in init; both the flip sound and the land
     * sound check it.
     */
    private var soundEnabled = false
    private var animating = false
    private val frontResId = R.drawable.coin_front
    private val backResId = R.drawable.coin_back
    /**
     * The coin rests at this z while idle; it drops to 0 for the whole toss and is restored when
     * the landing bounce ends.
     */
    private val elevation = binding.root.resources.getDimension(R.dimen.elevation)
    private val coinView = binding.coin.apply {
        setBackgroundResource(R.drawable.coin_background)
        setImageResource(frontResId)
        contentDescription = context.getString(R.string.coin_front_desc)
        scaleX = 0.7f
        scaleY = 0.7f
    }

    private val shadowView = binding.shadow.apply {
        // Runs once, before the shadow's first draw, to enlarge its layout; see
        // PreDrawSizeListener.
        viewTreeObserver.addOnPreDrawListener(PreDrawSizeListener(binding.shadow))
    }
    /**
     * The face that is up between tosses; each toss starts from it and changes it only when the
     * coin ends on the other side.
     */
    private var frontShowing = true

    init {
        coinView.z = elevation
        val pixelDensity = binding.root.resources.displayMetrics.density
        binding.view.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    velocityTracker.clear()
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    velocityTracker.addMovement(event)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // A unit of 1 gives pixels per millisecond; dividing by density below turns
                    // that into dp per millisecond, so the tap threshold and the speeds behave
                    // alike across screens.
                    velocityTracker.computeCurrentVelocity(1)
                    val verticalVelocity = abs(velocityTracker.yVelocity) / pixelDensity
                    // Below 0.1 dp/ms the gesture counts as a tap and goes through the click
                    // listener, which flings at the default velocity.
                    if (verticalVelocity < 0.1f) view.performClick() else flingByVelocity(verticalVelocity)
                    true
                }

                else -> false
            }
        }
        binding.view.setOnClickListener {
            flingByVelocity()
        }
        binding.toolbar.setNavAsBack()
        ToggleMenuItem.binder.bind(
            "coin",
            binding.toolbar.menu.findItem(R.id.coinMenuItem),
            binding.toolbar.context,
            { soundEnabled = it },
            true
        )
        binding.guideline.onInsetsFromSystemBars { applyTopInset(top = it.top) }
        binding.bottomGuideline.onInsetsFromSystemBars { applyBottomInset(bottom = it.bottom) }
        binding.coin.onInsetsFromSystemBars { applyBottomInset(bottom = it.bottom) }
    }

    private class PreDrawSizeListener(private val view: ImageView) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            // Dividing by 0.65 makes the smallest shadow scale used during a toss (0.65) match the
            // original size; for example, 65 px becomes 100 px.
            view.layoutParams.width = (view.width / 0.65f).toInt()
            view.layoutParams.height = (view.height / 0.65f).toInt()
            view.requestLayout()
            // Returning false cancels this draw pass, since the requested layout is about to
            // change the size.
            return false
        }
    }

    private fun animateFlip(velocity: Int, duration: Long = 1200L) {
        coinView.z = 0f
        if (soundEnabled) soundHelper.playFlipSound()
        binding.bottomGuideline.animate().alpha(0f)

        // The degrees the coin would turn at this speed are rounded down to whole half turns. The
        // default speed 720 over 1.2 s gives an arc of 864 and 4 half turns, so the target is 720
        // (same face) or 900 (other face) at random.
        val arc = (duration / 1000f * velocity).toInt()
        val halfTurns = (arc / 180f).toInt()
        val targetRotation = (if (Random.nextBoolean()) halfTurns else halfTurns + 1) * 180

        animating = true

        ValueAnimator.ofInt(0, targetRotation).apply {
            this.duration = duration
            addUpdateListener { targetAnimation ->
                val value = targetAnimation.animatedValue as Int
                // Counts half turns past the first 90 degrees; past 90 with an even count, the
                // coin shows its far side. For example, 100 gives 0 (far side) and 300 gives 1
                // (near side).
                val levelBasedRotation = ((value - 90) / 180f).toInt()
                // On far-side stretches the angle is shifted by 180 so the swapped image is not
                // drawn mirrored. For example, 100 becomes -80, and 900 becomes 0, so every toss
                // ends flat.
                val rotation = if (value > 90 && levelBasedRotation % 2f == 0f) {
                    (value % 360) - 180
                } else value
                coinView.rotationX = rotation.toFloat()

                // The parabola 1 - (2f - 1)^2 is 0 at the start and end and 1 at the midpoint. The
                // coin therefore grows from 0.7 to 1.0 and back, while the shadow shrinks from 1
                // to 0.65 and back.
                val easeOut = 1f - (targetAnimation.animatedFraction * 2f - 1f) * (2f * targetAnimation.animatedFraction - 1f)
                val newScale = 0.7f + easeOut * 0.3f
                coinView.scaleX = newScale
                coinView.scaleY = newScale
                if (value > 90 && levelBasedRotation % 2f == 0f) {
                    coinView.setImageResource(if (frontShowing) backResId else frontResId)
                    // The tag records which face the last frame showed; onAnimationEnd and
                    // FlipEndListener read it as the result.
                    coinView.tag = !frontShowing
                } else {
                    coinView.setImageResource(if (frontShowing) frontResId else backResId)
                    coinView.tag = frontShowing
                }
                val shadowScale = 1f - easeOut * (1f - 0.65f)
                shadowView.scaleX = shadowScale
                shadowView.scaleY = shadowScale
            }
            interpolator = KeyframeInterpolator()
                .addKeyframe(LinearInterpolator(), 0.3f, 0.4f)
                .addKeyframe(LinearInterpolator(), 0.7f, 0.6f)
                .build(LinearInterpolator())
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (soundEnabled) soundHelper.playLandSound()
                    frontShowing = coinView.tag == true
                    binding.bottomGuideline.animate().alpha(1f)
                    val tiltXAnimation = ObjectAnimator.ofFloat(coinView, View.ROTATION_X, 0f, 20f).apply {
                        interpolator = SpringInterpolator(3f)
                        this.duration = 400L
                    }
                    val tiltYAnimation = ObjectAnimator.ofFloat(coinView, View.ROTATION_Y, 0f, 20f).apply {
                        interpolator = SpringInterpolator(3f)
                        this.duration = 400L
                    }
                    tiltXAnimation.startDelay = 100L
                    val scaleXAnimation = ObjectAnimator.ofFloat(coinView, View.SCALE_X, 0.7f, 0.8f).apply {
                        this.duration = 200L
                        interpolator = AnticipateInterpolator()
                    }
                    val scaleYAnimation = ObjectAnimator.ofFloat(coinView, View.SCALE_Y, 0.7f, 0.8f).apply {
                        this.duration = 200L
                        interpolator = AnticipateInterpolator()
                    }
                    scaleXAnimation.start()
                    scaleYAnimation.start()
                    tiltYAnimation.start()
                    tiltXAnimation.start()
                    // These shrink the coin back from 0.8 to 0.7. PairStartListener starts them
                    // once the grow step ends. Only the X shrink carries FlipEndListener, which
                    // finishes the toss.
                    val scaleXOnAnswerAnimation = ObjectAnimator.ofFloat(coinView, View.SCALE_X, 0.8f, 0.7f)
                        .apply {
                            this.duration = 200L
                            interpolator = OvershootInterpolator()
                            addListener(FlipEndListener())
                        }
                    val scaleYOnAnswerAnimation = ObjectAnimator.ofFloat(coinView, View.SCALE_Y, 0.8f, 0.7f)
                        .apply {
                            this.duration = 200L
                            interpolator = OvershootInterpolator()
                        }
                    scaleXAnimation.addListener(PairStartListener(scaleXOnAnswerAnimation, scaleYOnAnswerAnimation))
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun flingByVelocity(velocity: Float = defaultVelocity) {
        if (!animating) {
            // Scales velocity so the default 4.5 gives 720 degrees per second, then clamps it to
            // 320..1080. For example, 9 dp/ms gives 1440, which is cut to 1080, and 1 gives 160,
            // which is raised to 320.
            val speed = (velocity * 720 / defaultVelocity).toInt()
            animateFlip(
                when {
                    speed > maximumSpeed -> maximumSpeed
                    speed < minimumSpeed -> minimumSpeed
                    else -> speed
                }
            )
        }
    }

    private inner class FlipEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * This is the last step of a toss. It restores the elevation and allows new flings, then
         * notifies the callback and announces the landed face read from the coin's tag.
         */
        override fun onAnimationEnd(animation: Animator) {
            coinView.z = elevation
            animating = false
            callback.onFlipEnd()
            binding.coin.apply {
                contentDescription = context.getString(if (coinView.tag == false) R.string.coin_back_desc else R.string.coin_front_desc)
                announceForAccessibility(contentDescription)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class PairStartListener(private val scaleX: ObjectAnimator, private val scaleY: ObjectAnimator) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Starts both shrink animations together when the grow animation it is attached to ends.
         */
        override fun onAnimationEnd(animation: Animator) = let { scaleX.start(); scaleY.start() }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    interface FlipCallback {
        fun onFlipEnd()
    }

    companion object {
        /**
         * The velocity in dp per ms that maps to the middle speed of 720 degrees per second; the
         * two limits below are in degrees per second.
         */
        private const val defaultVelocity = 4.5f
        private const val maximumSpeed = 1080
        private const val minimumSpeed = 320
    }
}
