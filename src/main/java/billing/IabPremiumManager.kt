/*
 * Turns the purchase results published by the wrapped Product into a premium status StateFlow, and
 * forwards every other Product call to that same helper through delegation. Reasons passed to
 * setToken are pushed onto the event channel returned by getProduct. refresh asks the helper to
 * query again with the subscription id.
 */
package billing

import app.context.EventChannel
import app.context.MutableEventChannel
import app.context.createChannel
import app.context.send
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal open class IabPremiumManager(
    scope: CoroutineScope,
    private val iabHelper: Product,
    private val premiumSubId: String,
    private val legacyPremiumInappIds: Set<String>
) : Subscription,
    Product by iabHelper {

    private val limitReasons: MutableEventChannel<String> = createChannel()

    override fun getProduct(): EventChannel<String> = limitReasons

    /**
     * A successful result listing token gives Sub. Failing that, one listing any legacy in-app id
     * gives LegacyInapp. Any other non-null result, including a failure, gives None. A null result
     * stays null, and stateIn starts eagerly with null, so null means the status is not known yet.
     */
    private val status: StateFlow<OfferType?> = iabHelper.periodInfo.map { result ->
        result?.takeIf { it.isSuccess }?.getOrNull()
            ?.takeIf { productIds -> productIds.any { it == token } }?.let { OfferType.Sub }
            ?: result?.takeIf { it.isSuccess }?.getOrNull()
                ?.takeIf { productIds ->
                    productIds.any {
                        legacyPremiumInappIds.contains(
                            it
                        )
                    }
                }?.let { OfferType.LegacyInapp }
            ?: if (result != null) OfferType.None else null
    }
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            null
        )

    override fun getHistory(): StateFlow<OfferType?> = status

    override fun getToken(): String = premiumSubId

    override fun setToken(reason: String) {
        limitReasons.send(reason)
    }

    override fun refresh() {
        iabHelper.setToValue(token)
    }
}
