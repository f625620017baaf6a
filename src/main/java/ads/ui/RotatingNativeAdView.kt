/*
 * Shows a rotating house ad from a list of Ad entries, hidden at first. Each time the activity
 * reaches STARTED, the next entry is bound, and the layout is visible only while neither the AdMob
 * ad is shown nor ads are removed. Tapping the refresh view bumps the shared refresh count and
 * binds another entry. Tapping the layout opens the store page for the bound package.
 */
package ads.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdController
import app.ads.ViewIds
import app.context.SupportIntents
import app.context.startActivityOrChooser
import ads.ui.isInstalled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.random.Random

class RotatingNativeAdView(
  scope: CoroutineScope,
  private val activity: ComponentActivity,
  admobAdShown: Flow<Boolean>,
  adHelper: AdController,
  private val adLayout: ViewGroup,
  private val iconView: ImageView = adLayout.findViewById(ViewIds.ICON),
  private val titleView: TextView = adLayout.findViewById(ViewIds.TITLE),
  private val descView: TextView = adLayout.findViewById(ViewIds.DESC),
  refreshView: View = adLayout.findViewById(ViewIds.REFRESH),
  private val ads: List<Ad> = defaultAds,
) {
  /**
   * After more than 10 refreshes, rotation starts at a random index. For example, with 4 ads it
   * starts anywhere from 0 to 3.
   */
  private var adIndex = if (adHelper.houseAdRefreshCount.value > 10) Random.Default.nextInt(ads.size) else 0

  init {
    adLayout.visibility = View.GONE
    scope.launch {
      // This block re-runs on every restart, so each return to STARTED binds a new entry.
      activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        bindNextAd()
        combine(admobAdShown, adHelper.adsRemoved) { adShown, adsRemoved ->
          adLayout.visibility = if (adsRemoved || adShown) View.GONE else View.VISIBLE
        }.collect()
      }
    }

    refreshView.setOnClickListener {
      adHelper.houseAdRefreshCount.update { it + 1 }
      bindNextAd()
    }
  }

  private fun bindNextAd() {
    val installedAds = ads.filter { it.isInstalled(activity) }
    if (installedAds.isEmpty()) return
    // The index is taken modulo the filtered list size, so 5 % 3 picks the second of three
    // entries. If adIndex overflows to a negative value, getOrNull gives null and a random entry
    // is used instead.
    val adItem = (installedAds.getOrNull(adIndex++ % installedAds.size)
      ?: installedAds.randomOrNull()
      ?: return)

    iconView.setImageResource(adItem.iconRes)
    adItem.titleRes.let(titleView::setText)
    descView.visibility = if (adItem.descRes != null) View.VISIBLE else View.GONE
    adItem.descRes?.let { descView.setText(it) }
    // The listener is replaced on every bind, so a tap opens the entry shown now.
    adLayout.setOnClickListener { onAdItemClick(adItem, it) }
  }

  private fun onAdItemClick(adItem: Ad, view: View) {
    activity.startActivityOrChooser(SupportIntents.createPlayStoreIntent(adItem.appPackage))
  }

  data class Ad(
    val appPackage: String,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int?,
  )

  companion object {
    private val defaultAds: List<Ad> = ads.ui.defaultAds()
  }
}
