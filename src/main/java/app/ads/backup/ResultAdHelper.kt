package app.ads.backup

import app.ads.AdController

/**
 * Interstitials around results: opening a screen loads one, and every [showEvery]-th result
 * shows it (when AdManager's conditions allow) and loads the next.
 */
class ResultAdHelper(private val ads: AdController, private val showEvery: Int = 3) : AdController by ads {
    private var results = 0

    fun onScreenOpened() = ads.loadInterstitial()

    fun onResult() {
        if (++results % showEvery == 0 && ads.requestShowLoadedInterstitial()) ads.loadInterstitial()
    }
}
