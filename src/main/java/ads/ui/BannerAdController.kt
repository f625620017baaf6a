package ads.ui

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.ads.AdController
import app.ads.ConsentStatus
import app.context.lifecycleEvents
import app.context.throwIfDebug
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class BannerAdController(
  scope: CoroutineScope,
  activity: ComponentActivity,
  adHelper: AdController,
  adView: AdView,
) {
  private val adState = MutableStateFlow(false)
  val state: StateFlow<Boolean> get() = adState

  init {
    adView.visibility = View.GONE
    adView.setAdListener(object : AdListener() {
      override fun onAdLoaded() {
        adView.visibility = View.VISIBLE
        // Once the activity is destroyed, adState is left false and destroy() is called. A failure from
        // destroy() goes to throwIfDebug and is not rethrown.
        if (activity.isDestroyed) {
          runCatching { adView.destroy() }
            .onFailure { activity.throwIfDebug(it) }
        } else {
          adState.value = true
        }
      }

      override fun onAdFailedToLoad(e: LoadAdError) {
        // adState is reset only while the view has zero height, so an ad already laid out keeps
        // state true.
        if (adView.height == 0) {
          adState.value = false
        }
        adView.visibility = View.VISIBLE
      }
    })

    // The emitted values are ignored. Any emission from either flow re-runs the load. Collection
    // runs only while the lifecycle is at least STARTED.
    adHelper.consent.combine(adHelper.adsRemoved) { _, _ ->
      when (val newState = adHelper.createAdRequest()) {
        is ConsentStatus.Success -> {
          // loadAd is skipped when adState is already true or the view is loading.
          if (!adState.value && !adView.isLoading) {
            adView.loadAd(newState.adRequest)
          }
        }
        is ConsentStatus.Purchased -> {
          adView.visibility = View.GONE
          adView.destroy()
          adState.value = false
        }
        is ConsentStatus.NoConsent -> {
          // keep existing ad
        }
      }
    }.flowWithLifecycle(activity.lifecycle).launchIn(scope)

    scope.launch {
      activity.lifecycle.lifecycleEvents().collect { event ->
        when (event) {
          Lifecycle.Event.ON_RESUME -> adView.resume()
          Lifecycle.Event.ON_PAUSE -> adView.pause()
          Lifecycle.Event.ON_DESTROY -> adView.destroy()
          else -> {} // ignore
        }
      }
    }
  }
}
