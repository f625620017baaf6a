/*
 * Turns the Google User Messaging Platform's callback APIs into suspend functions and maps integer
 * codes to ConsentStatus. The listener for each UMP call resumes the waiting coroutine once. Load
 * and info-update failures are thrown as ConsentException, while dismissing a shown form yields a
 * Result. A form loaded by awaitPermissions is what requestPermission expects.
 */
package app.consent

import android.app.Activity
import android.content.Context
import app.ads.ConsentException
import app.context.failure
import app.context.getHashedDeviceId
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

public suspend fun Context.awaitPermissions(): ConsentForm = awaitPermissionsInternal()

/**
 * Suspends until UMP calls back with either the loaded form or a load error.
 */
private suspend fun Context.awaitPermissionsInternal(): ConsentForm = suspendCoroutine { continuation ->
    UserMessagingPlatform.loadConsentForm(
        this,
        object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
            override fun onConsentFormLoadSuccess(info: ConsentForm) {
                continuation.resume(info)
            }
        },
        object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
            override fun onConsentFormLoadFailure(error: FormError) {
                // The error is thrown from awaitPermissions as a ConsentException, unlike
                // requestPermission, which reports failure through its Result.
                continuation.resumeWithException(ConsentException(error.message))
            }
        }
    )
}

// The outcome is handed back as a Result instead of being thrown.
public suspend fun Activity.requestPermission(info: ConsentForm): Result<Unit> = requestPermissionInternal(info)

private suspend fun Activity.requestPermissionInternal(info: ConsentForm) = suspendCoroutine<Result<Unit>> { continuation ->
    info.show(
        this,
        object : ConsentForm.OnConsentFormDismissedListener {
            // A null error means the user closed the form normally.
            override fun onConsentFormDismissed(error: FormError?) {
                if (error == null) {
                    continuation.resume(Result.success(Unit))
                } else {
                    // The dismissal error becomes a failed Result built from its message, so
                    // callers must check the Result instead of catching.
                    continuation.resume(Result.failure(error.message))
                }
            }
        }
    )
}

public fun Int.toStatus(): ConsentStatus = findStatusByCode()

private fun Int.findStatusByCode(): ConsentStatus {
    // Throws NoSuchElementException when no entry has this code, and returns the first declared
    // entry if several share it.
    return ConsentStatus.entries.first { it.code == this }
}

public suspend fun ConsentInformation.show(activity: Activity, debugGeography: Int? = null) = showConsentFormInternal(activity, debugGeography)

/**
 * Despite the public name show, this only refreshes consent information and returns Unit once the
 * update succeeds. No form is displayed here.
 */
private suspend fun ConsentInformation.showConsentFormInternal(activity: Activity, debugGeography: Int?) = suspendCoroutine { continuation ->
    // Debug settings are only built when a debug geography is given.
    val debugSettings = debugGeography?.let {
        // The current device's hashed id is registered as a test device so that the debug
        // geography applies to it.
        ConsentDebugSettings.Builder(activity)
            .setDebugGeography(it.toInt())
            .addTestDeviceHashedId(activity.getHashedDeviceId())
            .build()
    }
    requestConsentInfoUpdate(
        activity,
        ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .setConsentDebugSettings(debugSettings)
            .build(),
        object : ConsentInformation.OnConsentInfoUpdateSuccessListener {
            override fun onConsentInfoUpdateSuccess() {
                continuation.resume(Unit)
            }
        },
        object : ConsentInformation.OnConsentInfoUpdateFailureListener {
            override fun onConsentInfoUpdateFailure(error: FormError) {
                continuation.resumeWithException(ConsentException(error.message))
            }
        }
    )
}
