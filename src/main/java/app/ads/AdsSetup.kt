/*
 * Wires ad behaviour into a ComponentActivity that must also be an AdConfig, reaching its shared
 * adController through a cast. setupAds initializes consent first, then runs the banner,
 * interstitial and App Open setups that its arguments enable. Each setup attaches lifecycle-bound
 * coroutines to lifecycleScope, so they stop with the activity. The banner path rebuilds its
 * controller and rotating native view in a fresh child scope whenever the adsRemoved flow changes.
 * When asked, it also routes window insets through the banner's parent so that siblings lose the
 * bottom inset while the banner shows.
 */
package app.ads

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import app.consent.ConsentManager
import app.context.applyInsetsListener
import app.context.applyPaddingOffsets
import app.context.withContextScope
import app.context.runOnDestroy
import app.context.effectiveVisibilityFlow
import app.context.invalidateRootOnFirstDraw
import app.context.onInsets
import app.context.reportError
import ads.ui.BannerAdController
import ads.ui.RotatingNativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import tech.dravalia.ads.banner.DefaultBannerAdLayout

/**
 * One-call ads setup for Activities that implement [AdConfig].
 *
 * - Initializes consent (via [ConsentManager]).
 * - Sets up the optional [DefaultBannerAdLayout]: hides it while an App Open ad is showing,
 *   applies insets as padding, and optionally keeps the bottom insets away from its siblings.
 * - Optionally shows interstitials and App Open ads.
 */
fun ComponentActivity.setupAds(
    bannerParams: AdConfig.BannerParams? = null,
    showInterstitial: Boolean = (this as AdConfig).adController.interstitialAdUnitId != null,
    appOpenParams: AdConfig.AppOpenParams? =
        if ((this as AdConfig).adController.appOpenAdUnitId != null) AdConfig.AppOpenParams() else null
) {
    // Consent is initialized before any of the ad setups below start.
    ConsentManager.initialize(this)

    bannerParams?.let { setupBannerAd(it.defaultBannerLayoutId, it.consumeBottomInsetsAsPadding) }
    if (showInterstitial) setupInterstitialAd()
    appOpenParams?.let { setupAppOpenAd(it.autoLoadOnStartInMs) }
}

fun ComponentActivity.setupAppOpenAd(autoLoadOnStartInMs: Int?) {
    // A missing App Open unit id is reported, but setup still goes on.
    if ((this as AdConfig).adController.appOpenAdUnitId == null) reportError("Provide default app open unit id")

    lifecycleScope.launch {
        // This block reruns on every return to STARTED: it shows an already loaded App Open ad
        // once resumed, then requests a new load after the optional delay. Leaving STARTED cancels
        // a pending delay. For example, autoLoadOnStartInMs = 2000 triggers a load 2 s after each
        // start.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            withResumed { (this@setupAppOpenAd as AdConfig).adController.showLoadedAppOpenAd(this@setupAppOpenAd) }
            autoLoadOnStartInMs?.let {
                delay(it.toLong())
                (this@setupAppOpenAd as AdConfig).adController.loadAppOpenAd()
            }
        }
    }

    // The controller is disposed only when destruction happens during a configuration change.
    runOnDestroy {
        if (isChangingConfigurations) (this as AdConfig).adController.dispose()
    }
}

fun ComponentActivity.setupInterstitialAd() {
    if ((this as AdConfig).adController.interstitialAdUnitId == null) reportError("Provide default interstitial unit id")

    lifecycleScope.launch {
        // pendingShows is collected only while the activity is resumed, after a 300 ms pause, and
        // each action receives this activity. Pausing cancels the collection.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            delay(300)
            (this@setupInterstitialAd as AdConfig).adController.pendingShows.collect { action ->
                action(this@setupInterstitialAd)
            }
        }
    }
}

private fun ComponentActivity.setupBannerAd(
    defaultBannerLayoutId: Int,
    consumeBottomInsetsAsPadding: Boolean
) {
    val defaultAdLayout: DefaultBannerAdLayout = findViewById(defaultBannerLayoutId)

    // The banner stays hidden until adsRemoved emits.
    defaultAdLayout.isVisible = false
    // Holds the child scope for the current banner and native view. It is cancelled and replaced
    // on every emission so that the previous views' coroutines stop.
    var nativeAdWrapper: CoroutineScope? = null
    (this as AdConfig).adController.adsRemoved
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .onEach { isAppOpenVisible ->
            defaultAdLayout.isVisible = !isAppOpenVisible
            nativeAdWrapper?.cancel()
            defaultAdLayout.reset()

            // While the banner is hidden, no scope or controllers are created and the layout stays
            // reset.
            if (defaultAdLayout.isVisible.not()) return@onEach
            nativeAdWrapper = lifecycleScope.withContextScope()
            // Give the pending layout pass a chance to run before measuring.
            if (defaultAdLayout.isLaidOut.not()) yield()
            // The width passed is the content width, measured width minus horizontal padding; for
            // example, 1080 − 24 − 24 = 1032.
            defaultAdLayout.layout(defaultAdLayout.measuredWidth - defaultAdLayout.paddingLeft - defaultAdLayout.paddingRight)

            // BannerAdController and RotatingNativeAdView share the new scope, and the native view
            // follows the banner controller's state. Each checkNotNull throws if the admob or home
            // child is absent.
            val bannerAdController = BannerAdController(
                checkNotNull(nativeAdWrapper),
                this@setupBannerAd,
                (this@setupBannerAd as AdConfig).adController,
                checkNotNull(defaultAdLayout.admob),
            )

            RotatingNativeAdView(
                checkNotNull(nativeAdWrapper),
                this@setupBannerAd,
                bannerAdController.state,
                (this@setupBannerAd as AdConfig).adController,
                checkNotNull(defaultAdLayout.home),
            )
        }
        .launchIn(lifecycleScope)

    // Left and right insets always become padding. The bottom inset does so only when
    // consumeBottomInsetsAsPadding is set; otherwise null is passed.
    defaultAdLayout.applyInsetsListener {
        applyPaddingOffsets(
            left = it.left,
            right = it.right,
            bottom = it.bottom.takeIf { consumeBottomInsetsAsPadding }
        )
    }

    if (consumeBottomInsetsAsPadding) {
        // The banner's parent must be a ViewGroup, or this cast throws.
        val adContainer = defaultAdLayout.parent as ViewGroup
        val allInsets = WindowInsetsCompat.Type.systemBars()
            .or(WindowInsetsCompat.Type.ime())
            .or(WindowInsetsCompat.Type.navigationBars())

        // The container takes over inset dispatch: the banner gets the full insets, and the other
        // children get them as computed below. Returning CONSUMED stops any further default
        // dispatch.
        adContainer.onInsets { windowInsets ->
            ViewCompat.dispatchApplyWindowInsets(defaultAdLayout, windowInsets)

            // Forward the insets to the other siblings, without the bottom part while the banner is visible.
            val siblingInsets = if (defaultAdLayout.isVisible) {
                // For example, combined insets of (0, 63, 0, 126) are passed to siblings as (0,
                // 63, 0, 0).
                val set = windowInsets.getInsets(allInsets)
                WindowInsetsCompat.Builder(windowInsets)
                    .setInsets(allInsets, Insets.of(set.left, set.top, set.right, 0))
                    .build()
            } else windowInsets
            children.filterNot { it == defaultAdLayout }.forEach { child ->
                ViewCompat.dispatchApplyWindowInsets(child, siblingInsets)
            }
            WindowInsetsCompat.CONSUMED
        }

        // Each change in the banner's effective visibility re-dispatches the root insets through
        // the container, so siblings regain or lose the bottom inset. The root is then invalidated
        // so the new padding is drawn.
        defaultAdLayout.effectiveVisibilityFlow()
            .onEach {
                ViewCompat.getRootWindowInsets(defaultAdLayout)?.let {
                    ViewCompat.dispatchApplyWindowInsets(adContainer, it)
                }
                adContainer.invalidateRootOnFirstDraw()
            }
            .flowOn(Dispatchers.Main.immediate)
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }
}
