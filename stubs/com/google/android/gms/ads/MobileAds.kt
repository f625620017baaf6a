// Stand-in for Google's Mobile Ads SDK (com.google.android.gms.ads), whose current API no registry
// here serves: only the members the app calls. There is no ad server to reach, so initialization
// completes at once and every ad load fails at once with "no fill"; the app then shows its house ad
// and no full-screen ad.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad service is reachable")

class AdRequest private constructor() {
    /** Keywords target ads on the ad server; with none to reach, they are not kept. */
    class Builder {
        fun addKeyword(keyword: String) = this
        fun build() = AdRequest()
    }

    /** Whether test device ids were given to [MobileAds.setRequestConfiguration]: the app gives this device's own. */
    fun isTestDevice(context: Context): Boolean = MobileAds.requestConfiguration.testDeviceIds.isNotEmpty()

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids = emptyList<String>()
        fun setTestDeviceIds(ids: List<String>) = apply { this.ids = ids }
        fun build() = RequestConfiguration(ids)
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any)
}

object MobileAds {
    internal var requestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = listener.onInitializationComplete(Unit)
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/** A banner slot: it takes no room, and each load reports no fill. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: AdListener? = null
    var adUnitId: String? = null
    var adSize: AdSize? = null
    val isLoading: Boolean get() = false

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(noFill())
    }

    fun pause() {}
    fun resume() {}
    fun destroy() {
        listener = null
    }
}

/** What a full-screen ad shows on; the loads below never hand one out. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    abstract fun show(activity: Activity)
}
