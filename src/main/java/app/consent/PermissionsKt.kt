package app.consent

import android.app.Activity
import android.content.Context
import app.context.failureWithMessage
import app.context.getHashedDeviceId
import m5.a_2
import m5.b_2
import m5.c_2
import m5.d_2
import m5.e_2
import m5.f_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

public suspend fun Context.awaitPermissions(): b_2 = awaitPermissionsInternal()

/**
 * Each callback resumes the continuation, and resuming a second time throws IllegalStateException,
 * so only one of them may fire, and only once.
 */
private suspend fun Context.awaitPermissionsInternal(): b_2 = suspendCoroutine { continuation ->
    f_2.b(
        this,
        object : f_2.b_2 {
            override fun b(info: b_2) {
                continuation.resume(info)
            }
        },
        object : f_2.a_2 {
            override fun a(error: e_2) {
                // The error is thrown from awaitPermissions as a RequestError, unlike
                // requestPermission, which reports failure through its Result.
                continuation.resumeWithException(RequestError(error))
            }
        }
    )
}

// The outcome is handed back as a Result instead of being thrown.
public suspend fun Activity.requestPermission(info: b_2): Result<Unit> = requestPermissionInternal(info)

private suspend fun Activity.requestPermissionInternal(info: b_2) = suspendCoroutine<Result<Unit>> { continuation ->
    info.a(
        this,
        object : b_2.a_2 {
            override fun a(error: e_2?) {
                if (error == null) {
                    continuation.resume(Result.success(Unit))
                } else {
                    // A failure still resumes normally and carries the error's message inside a
                    // failed Result.
                    continuation.resume(Result.failureWithMessage(error.b()))
                }
            }
        }
    )
}

public fun Int.toStatus(): ConsentStatus = findStatusByCode()

private fun Int.findStatusByCode(): ConsentStatus {
    // Throws NoSuchElementException when no ConsentStatus entry has this code, so only codes that
    // some entry defines may be passed.
    return ConsentStatus.entries.first { it.code == this }
}

public suspend fun c_2.show(activity: Activity, debugGeography: Int? = null) = showConsentFormInternal(activity, debugGeography)

private suspend fun c_2.showConsentFormInternal(activity: Activity, debugGeography: Int?) = suspendCoroutine { continuation ->
    // Debug settings are only built when a debug geography is given.
    val debugSettings = debugGeography?.let {
        a_2.a_3(activity)
            .c(it.toInt())
            .a(activity.getHashedDeviceId())
            .b()
    }
    c(
        activity,
        d_2.a_2()
            .c(false)
            .b(debugSettings)
            .a(),
        object : c_2.b_2 {
            override fun a() {
                continuation.resume(Unit)
            }
        },
        object : c_2.a_2 {
            override fun a(error: e_2) {
                continuation.resumeWithException(RequestError(error))
            }
        }
    )
}
