package app.consent

import android.app.Activity
import app.context.EventChannel
import kotlinx.coroutines.flow.StateFlow

/** Consent for ads (ConsentManager): the activity runs the jobs it sends. */
interface ConsentHandler {
    /** Shows a loaded consent form. */
    fun getStatusFlow(): EventChannel<suspend (Activity) -> Unit>

    /** A user-started request ended without a form. */
    fun getDismissFlow(): EventChannel<Unit>

    /** Updates the consent information. */
    fun getActivityFlow(): EventChannel<suspend (Activity) -> Unit>

    /** Whether consent applies here (required or obtained): the settings' privacy-options row shows then. */
    fun getConsentState(): StateFlow<Boolean>

    /** Shows the consent form again (the privacy-options row). */
    fun gatherConsent()

    enum class DebugGeography(val value: Int) { Disabled(0), EEA(1), NotEEA(2) }

    interface ConsentHost {
        fun getConsentManager(): ConsentHandler
    }

    interface Listener : ConsentHost {
        val consentHandler: ConsentHandler

        override fun getConsentManager() = consentHandler
    }
}

/** UMP's consent status codes. */
enum class ConsentStatus(val code: Int) { Unknown(0), NotRequired(1), Required(2), Obtained(3) }
