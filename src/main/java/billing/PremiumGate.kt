/*
 * Turns a Subscription's premium state into access decisions: a check yields Success or Limit, and
 * a Limit is reported back through setToken before it collapses to null.
 */
package billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

fun Subscription.resolveAccess(
    limitMessage: String,
    isAvailableIfNotPurchased: () -> Boolean
): OfferResult<Unit> = if (isPremiumOrAllowed(isAvailableIfNotPurchased)) {
    OfferResult.Success(Unit)
} else {
    OfferResult.Limit(limitMessage)
}

fun Subscription.hasAccess(
    limitMessage: String,
    isAvailableIfNotPurchased: () -> Boolean
): Boolean = resolveAccess(limitMessage, isAvailableIfNotPurchased).unwrapAccess(this) != null

fun <T : Any> OfferResult<T>.unwrapAccess(premiumHelper: Subscription): T? = when (this) {
    is OfferResult.Success -> result
    is OfferResult.Limit -> {
        premiumHelper.setToken(reason)
        null
    }
    else -> null
}

/**
 * A null history value means the status is not loaded yet; it counts as not premium, so the
 * caller's fallback decides.
 */
fun Subscription.isPremiumOrAllowed(isAvailableIfNotPurchased: () -> Boolean): Boolean = history.value?.isPremium == true || isAvailableIfNotPurchased()

val Subscription.premiumStatusFlow: Flow<Boolean>
    get() = history.filterNotNull().map { it.isPremium }

/**
 * Both Sub and LegacyInapp count as premium.
 */
val OfferType.isPremium: Boolean
    get() = this != OfferType.None
