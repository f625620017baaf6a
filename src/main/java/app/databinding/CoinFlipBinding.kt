/*
 * Wraps the coin flip screen's root view and looks up its toolbar, guidelines, coin, shadow and
 * touch area once, when the binding is built, so callers reach them as typed fields.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binds the coin flip screen (layout fragment_coin). */
class CoinFlipBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)
    val guideline: Guideline = rootView.findViewById(R.id.guideline)
    val bottomGuideline: Guideline = rootView.findViewById(R.id.bottom_guideline)
    val coin: ImageView = rootView.findViewById(R.id.coin)
    val shadow: ImageView = rootView.findViewById(R.id.shadow)
    /** The touch area that flips the coin. */
    val view: View = rootView.findViewById(R.id.view)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The cast throws ClassCastException for any root other than the layout's
         * ConstraintLayout.
         */
        fun bind(view: View) = CoinFlipBinding(view as ConstraintLayout)
    }
}
