/*
 * Runs the coin flip screen. It reads services from the host activity's FragmentComponent, builds
 * a CoinFlipView over the bound layout, and tells the result-ad helper when the screen opens and
 * when a flip ends.
 */
package app.coinflip

import android.os.Bundle
import android.view.VelocityTracker
import android.view.View
import androidx.fragment.app.Fragment
import app.FragmentComponent
import app.R
import app.context.GateProvider
import app.context.SuspendableGate
import app.context.createGate
import app.databinding.CoinFlipBinding

/** The coin flip screen: hosts CoinFlipView under its toolbar, as the other screens host theirs. */
class CoinFlipFragment : Fragment(R.layout.fragment_coin), GateProvider {
    private val component by lazy { FragmentComponent.Companion.from(this) }

    override val gate: SuspendableGate = createGate()

    private var velocityTracker: VelocityTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on the first creation, not when state is restored
        if (savedInstanceState == null) component.resultAdHelper.onScreenOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view obtains its own tracker. The field keeps it so onDestroyView can recycle
        // it, and a recreated view obtains a fresh one.
        val tracker = VelocityTracker.obtain().also { velocityTracker = it }
        CoinFlipView(CoinFlipBinding.bind(view), tracker, component.soundPlayer, object : CoinFlipView.FlipCallback {
            override fun onFlipEnd() = component.resultAdHelper.onResult()
        })
    }

    override fun onDestroyView() {
        // Recycled and cleared before super, so no later view reuses a released tracker.
        velocityTracker?.recycle()
        velocityTracker = null
        super.onDestroyView()
    }
}
