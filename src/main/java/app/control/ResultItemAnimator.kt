/*
 * Spins an item's view through one full turn when its content changes in place, and reports
 * through Listener that the item's position is busy while the spin runs and idle once it has
 * ended.
 */
package app.control

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** The roll animation: a die that changes spins while its new face is bound, busy until the spin ends. */
class ResultItemAnimator(private val listener: Listener) : DefaultItemAnimator() {
    fun interface Listener {
        fun onFlagChanged(position: Int, busy: Boolean)
    }

    /**
     * Returning true lets RecyclerView pass the same holder as old and new, which is the only case
     * the spin handles.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo,
    ): Boolean {
        // Two distinct holders keep DefaultItemAnimator's own change animation.
        if (oldHolder !== newHolder) return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        // Read once, so the busy and idle reports name the same position even if the item moves
        // during the spin.
        val position = newHolder.bindingAdapterPosition
        listener.onFlagChanged(position, true)
        ObjectAnimator.ofFloat(newHolder.itemView, View.ROTATION, 0f, 360f).apply {
            duration = 400
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dispatchAnimationFinished(newHolder)
                    listener.onFlagChanged(position, false)
                }
            })
            start()
        }
        // False means nothing is left for runPendingAnimations, because the spin has already
        // started; RecyclerView learns that it has ended from dispatchAnimationFinished.
        return false
    }
}
