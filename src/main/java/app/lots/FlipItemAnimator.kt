/*
 * Drives flip animations for the grid cells of a RecyclerView whose contents change. The record
 * calls capture each cell's card background colour and mark visibility into CellStyle records.
 * animateChange passes the before and after records to playFlip, which turns the card away showing
 * the old style, switches to the new style once the card is edge-on, and turns it back.
 * Staggering, when on, delays each cell by its row plus column, and isRunning reports busy until
 * the latest scheduled flip should have ended.
 */
package app.lots

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.AdapterChanges
import app.lots.LotsAdapter.CellViewHolder

/**
 * spanCount must match the grid's column count, because the stagger delay uses it to split a
 * layout position into a row and a column.
 */
class FlipItemAnimator(private val spanCount: Int) : DefaultItemAnimator() {
    private var isStaggered = false
    /**
     * Wall-clock time in milliseconds at which the last started flip should end; isRunning
     * compares the clock against this instead of tracking the animators.
     */
    private var lastAnimationEnd = 0L

    private fun playFlip(holder: CellViewHolder, infoBeforeMove: CellStyle, infoAfterMove: CellStyle) {
        val flipCardAnimation = AnimatorSet()
        var animator: Animator = ObjectAnimator.ofFloat(holder.itemView, View.ROTATION_Y, 0f, -90f)
        // Binding the old style first keeps the card showing its previous look while it turns
        // away, even if the holder was already bound to the new data.
        holder.bindInfo(infoBeforeMove)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // At -90 degrees the card is edge-on, so the switch to the new style is not seen;
                // rotateIn then starts from the opposite edge at 90 degrees.
                holder.bindInfo(infoAfterMove)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        val rotateIn = ObjectAnimator.ofFloat(holder.itemView, View.ROTATION_Y, 90f, 0f)
        flipCardAnimation.playSequentially(animator, rotateIn)
        animator = flipCardAnimation
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // RecyclerView is told the change is done only after both halves of the flip have
                // finished.
                dispatchAnimationFinished(holder)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        if (isStaggered) {
            // Delay grows with row plus column, so cells flip in a diagonal wave
            val position = holder.layoutPosition
            // With spanCount 4, position 6 is row 1, column 2, which gives an offset of 3 and a
            // delay of 3 × 65 = 195 ms.
            val animationStartOffset = position / spanCount + position % spanCount
            animator.startDelay = animationStartOffset * 65L
        }
        // The 200 ms applies to each half, so a flip lasts 400 ms plus its delay; totalDuration
        // includes both.
        animator.setDuration(200).start()
        // maxOf keeps the end time of the flip that finishes last when several cells start
        // together.
        lastAnimationEnd = maxOf(lastAnimationEnd, System.currentTimeMillis() + animator.totalDuration)
    }

    private fun CellViewHolder.bindInfo(style: CellStyle) {
        cardView.setCardBackgroundColor(style.bgColor)
        markView.visibility = style.markVisibility
    }

    private fun CellStyle.captureInfo(holder: CellViewHolder): CellStyle {
        markVisibility = holder.markView.visibility
        bgColor = holder.cardView.cardBackgroundColor
        return this
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        playFlip(newHolder as CellViewHolder, preInfo as CellStyle, postInfo as CellStyle)
        return false
    }

    /**
     * Makes the records built by super CellStyle instances, which the casts below rely on.
     */
    override fun obtainHolderInfo() = CellStyle()

    /**
     * Returning true lets RecyclerView animate the change on a single holder, and that is the
     * holder playFlip rebinds.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true

    fun setStaggered(staggered: Boolean) {
        isStaggered = staggered
    }

    override fun isRunning() = System.currentTimeMillis() < lastAnimationEnd

    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder): ItemHolderInfo {
        val holder = viewHolder as CellViewHolder
        return (super.recordPostLayoutInformation(state, viewHolder) as CellStyle).captureInfo(holder)
    }

    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, @AdapterChanges changeFlags: Int, payloads: MutableList<Any?>): ItemHolderInfo {
        val holder = viewHolder as CellViewHolder
        return (super.recordPostLayoutInformation(state, viewHolder) as CellStyle).captureInfo(holder)
    }
}
