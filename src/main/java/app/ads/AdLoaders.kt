package app.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** A full-screen ad that did not load. */
class AdLoadException(val error: LoadAdError) : Exception(error.message)

/** Initializes the Mobile Ads SDK once and returns when it is ready. */
suspend fun Context.awaitMobileAds() = suspendCancellableCoroutine { cont ->
    MobileAds.initialize(this) { cont.resume(Unit) }
}

/** Loads the interstitial of [adUnitId]; throws AdLoadException when none loads. */
suspend fun loadPrimaryAd(context: Context, adUnitId: String, request: AdRequest): InterstitialAd =
    suspendCancellableCoroutine { cont ->
        InterstitialAd.load(context, adUnitId, request, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = cont.resume(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = cont.resumeWithException(AdLoadException(error))
        })
    }

/** Loads the app-open ad of [adUnitId]; throws AdLoadException when none loads. */
suspend fun loadSecondaryAd(context: Context, adUnitId: String, request: AdRequest): AppOpenAd =
    suspendCancellableCoroutine { cont ->
        AppOpenAd.load(context, adUnitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = cont.resume(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = cont.resumeWithException(AdLoadException(error))
        })
    }
