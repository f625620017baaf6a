// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here
// serves: only the members the app calls. There is no consent service to ask, so consent is "not
// required" once the info update has run, and no consent form is available to load or show.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings private constructor() {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun setDebugGeography(@Suppress("UNUSED_PARAMETER") geography: Int) = this
        fun addTestDeviceHashedId(@Suppress("UNUSED_PARAMETER") id: String) = this
        fun build() = ConsentDebugSettings()
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(@Suppress("UNUSED_PARAMETER") underAge: Boolean) = this
        fun setConsentDebugSettings(@Suppress("UNUSED_PARAMETER") settings: ConsentDebugSettings?) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor() {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    var consentStatus: Int = ConsentStatus.UNKNOWN
        private set

    /**
     * Always false here; the real SDK reports whether a form is configured.
     */
    val isConsentFormAvailable: Boolean get() = false

    fun requestConsentInfoUpdate(
        @Suppress("UNUSED_PARAMETER") activity: Activity,
        @Suppress("UNUSED_PARAMETER") params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        @Suppress("UNUSED_PARAMETER") onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        // Unlike the real SDK, which asks its server and calls back later, this ignores the
        // parameters, sets NOT_REQUIRED and calls onSuccess at once.
        consentStatus = ConsentStatus.NOT_REQUIRED
        onSuccess.onConsentInfoUpdateSuccess()
    }
}

abstract class ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }

    abstract fun show(activity: Activity, listener: OnConsentFormDismissedListener)
}

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }

    private var information: ConsentInformation? = null

    fun getConsentInformation(@Suppress("UNUSED_PARAMETER") context: Context): ConsentInformation =
        information ?: ConsentInformation().also { information = it }

    /**
     * Always fails here, where the real SDK loads a configured form.
     */
    fun loadConsentForm(
        @Suppress("UNUSED_PARAMETER") context: Context,
        @Suppress("UNUSED_PARAMETER") onSuccess: OnConsentFormLoadSuccessListener,
        onFailure: OnConsentFormLoadFailureListener,
    ) = onFailure.onConsentFormLoadFailure(FormError(1, "No consent form is available"))
}
