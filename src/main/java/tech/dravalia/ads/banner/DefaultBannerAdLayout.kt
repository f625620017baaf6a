package tech.dravalia.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The banner area under the screens (layout main, bannerContainer): an AdMob banner for the
 * layout's bannerAdUnitId, and the house ad (layout default_banner) that shows when no banner loads.
 */
class DefaultBannerAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val adUnitId: String? =
        context.obtainStyledAttributes(attrs, R.styleable.DefaultBannerAdLayout).use { it.getString(R.styleable.DefaultBannerAdLayout_bannerAdUnitId) }

    var admob: AdView? = null
        private set

    var home: ViewGroup? = null
        private set

    /** Drops the views of the last visible period. */
    fun reset() {
        admob?.destroy()
        removeAllViews()
        admob = null
        home = null
    }

    /** Builds the house ad and an adaptive banner as wide as [contentWidthPx]. */
    fun layout(contentWidthPx: Int) {
        home = LayoutInflater.from(context).inflate(R.layout.default_banner, this, false) as ViewGroup
        addView(home)
        admob = AdView(context).also { adView ->
            adView.adUnitId = adUnitId
            adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, (contentWidthPx / resources.displayMetrics.density).toInt()
            )
            addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
