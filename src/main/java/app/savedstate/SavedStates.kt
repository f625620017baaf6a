package app.savedstate

import android.content.ComponentCallbacks
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty

/** Kotlin form of SavedStateKt.savedState: `by savedState()`, `by savedState { initial }`. */
@Suppress("UNCHECKED_CAST")
fun <T> ComponentCallbacks.savedState(
    key: String? = null,
    initializer: (() -> T)? = null,
): PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, T>> =
    SavedStateKt.savedState(this, key, initializer) as PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, T>>
