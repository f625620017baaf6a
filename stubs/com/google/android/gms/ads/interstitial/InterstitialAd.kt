// Stand-in for the Mobile Ads SDK's interstitial (see com/google/android/gms/ads/MobileAds.kt).
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFill

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class InterstitialAd : FullScreenAd() {
    companion object {
        /**
         * Unlike the Mobile Ads SDK, which requests an ad and calls back later, this calls
         * onAdFailedToLoad at once with no fill.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            callback.onAdFailedToLoad(noFill())
    }
}
