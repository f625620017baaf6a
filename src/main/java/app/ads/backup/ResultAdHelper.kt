package app.ads.backup

import app.ads.AdController

/**
 * Interstitials around results: opening a screen loads one, and a result shows it (when
 * AdManager's conditions allow, its minimum interval among them) and loads the next.
 */
class ResultAdHelper(private val ads: AdController) : AdController by ads {
    fun onScreenOpened() = ads.loadInterstitial()

    fun onResult() {
        if (ads.requestShowLoadedInterstitial()) ads.loadInterstitial()
    }
}
