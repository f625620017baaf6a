/*
 * Runs the ads consent flow with the User Messaging Platform without holding an Activity. Work
 * that needs an Activity is queued as suspend lambdas on two channels: activityFlow refreshes
 * consent info and statusFlow shows the consent form. The companion's initialize collects both
 * while the host activity is resumed and passes that activity in. consentStatus is the shared
 * state: each refresh or shown form writes it, a change to Required loads the form, and
 * consentState reduces it to a Boolean. A startup loop retries the refresh until one succeeds and
 * cancels it.
 */
package app.consent

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import android.app.Activity
import androidx.activity.ComponentActivity
import app.ads.ConsentException
import app.context.EventChannel
import app.context.collectWithLifecycle
import app.context.createChannel
import app.context.observeChanges
import app.context.send
import app.context.sendUnit
import consent.ConsentController
import com.google.android.ump.UserMessagingPlatform
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ConsentManager(
    private val context: Context,
    private val removeAdPurchased: Flow<Boolean>,
    lifecycle: Lifecycle,
    private val debugGeoEnabled: Boolean,
    private val debugGeo: ConsentHandler.DebugGeography = ConsentHandler.DebugGeography.Disabled
) : ConsentHandler {

    /**
     * Bound to the lifecycle, so every job launched here is cancelled when that lifecycle is
     * destroyed.
     */
    private val scope =
        lifecycle.coroutineScope

    private val dismissFlow =
        createChannel<Unit>(1)
    private val statusFlow =
        createChannel<suspend (Activity) -> Unit>(1, true)
    private val activityFlow =
        createChannel<suspend (Activity) -> Unit>(1, true)
    private val consentInfoLazy by lazy { UserMessagingPlatform.getConsentInformation(context) }

    // A status of Required loads the consent form without forcing it onto the screen
    val consentStatus =
        MutableStateFlow(ConsentStatus.Unknown).observeChanges {
            if (it == ConsentStatus.Required) {
                scope.launch {
                    loadConsentForm(false)
                }
            }
        }
    /**
     * runBlocking waits for the first mapped value, so the StateFlow never starts empty; it is
     * true for Obtained and Required only.
     */
    private val consentState: StateFlow<Boolean> =
        runBlocking {
            consentStatus.map { it == ConsentStatus.Obtained || it == ConsentStatus.Required }.stateIn(scope)
        }

    // Retries the consent info update with growing delays while ads are not removed
    private val initJob =
        scope.launch {
            // Each return to STARTED restarts the ten attempts from zero.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                repeat(10) {
                    if (!removeAdPurchased.first()) {
                        showConsentForm()
                    }
                    // Waits 10s after the first attempt, then 30s times the attempt index: 30s,
                    // 60s, up to 270s after the tenth. showConsentForm only queues work, so
                    // attempts can stack up while no activity is resumed.
                    delay(
                        if (it == 0) {
                            10.seconds
                        } else {
                            30.seconds * it
                        }
                    )
                }
            }
        }

    override fun getStatusFlow(): EventChannel<suspend (Activity) -> Unit> =
        statusFlow

    override fun getDismissFlow(): EventChannel<Unit> =
        dismissFlow

    override fun getActivityFlow(): EventChannel<suspend (Activity) -> Unit> =
        activityFlow

    override fun getConsentState(): StateFlow<Boolean> =
        consentState

    override fun gatherConsent() {
        scope.launch {
            // If a form is already available it loads at once. Otherwise the info is refreshed
            // first, and the form loads in the dismiss callback.
            if (consentInfoLazy.isConsentFormAvailable) {
                loadConsentForm(true)
            } else {
                showConsentForm {
                    scope.launch {
                        loadConsentForm(true)
                    }
                }
            }
        }
    }

    private suspend fun loadConsentForm(showImmediately: Boolean) {
        try {
            val consentForm = context.awaitPermissions()
            // The check runs when a resumed activity executes the lambda, not when it is queued. A
            // purchase made in between still suppresses the automatic form.
            statusFlow.send { activity ->
                if (showImmediately || !removeAdPurchased.first()) {
                    activity.requestPermission(consentForm).onSuccess {
                        consentStatus.value =
                            consentInfoLazy.consentStatus.toStatus()
                    }
                }
            }
        } catch (e: ConsentException) {
            Log.d("ConsentHelper", "Can't load consent form", e)
            // Only a user-requested gather reports failure, so the caller can stop waiting.
            if (showImmediately) {
                dismissFlow.sendUnit()
            }
        }
    }

    private fun showConsentForm(
        onDismiss: () -> Unit = {}
    ) {
        activityFlow.send { activity ->
            try {
                val consentInfo = consentInfoLazy
                val debugGeography = when {
                    debugGeoEnabled -> debugGeo.value
                    else -> null
                }
                consentInfo.show(activity, debugGeography)
                consentStatus.value =
                    consentInfo.consentStatus.toStatus()
                // Only a successful refresh stops the retry loop; after an exception the loop
                // keeps going.
                initJob.cancel()
            } catch (e: ConsentException) {
                Log.d("ConsentHelper", "Can't update consent info", e)
            }
            // Runs after success and after failure alike, so gatherConsent always goes on to load
            // the form.
            onDismiss()
        }
    }

    companion object {
        /** Runs the consent jobs with the activity (a ConsentController) while it is resumed. */
        fun initialize(activity: ComponentActivity) {
            // The cast throws ClassCastException if the activity does not implement
            // ConsentController.
            val handler = (activity as ConsentController).getConsentHandler()
            handler.getActivityFlow().collectWithLifecycle(activity.lifecycle, Lifecycle.State.RESUMED) { it(activity) }
            handler.getStatusFlow().collectWithLifecycle(activity.lifecycle, Lifecycle.State.RESUMED) { it(activity) }
        }
    }
}
