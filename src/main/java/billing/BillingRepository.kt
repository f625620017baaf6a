/*
 * Wraps a Play Billing client as a Product: it keeps a lifecycle-scoped record of owned purchases
 * and answers product and purchase requests through event channels. Refresh requests pass through
 * a one-slot Boolean channel drained by the purchases flow. Each request reconnects, queries both
 * product types, acknowledges qualifying purchases and publishes the result, which
 * filteredPurchases reduces to product ids for getPeriodInfo. The public request methods launch
 * coroutines that report prepared details on details, a launcher lambda on pricing, or a bare
 * failure signal on renewal. All connection attempts share one mutex, so concurrent callers wait
 * their turn instead of connecting in parallel.
 */
package billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.context.createChannel
import app.context.failure
import app.context.lifecycleEvents
import app.context.send
import app.context.sendUnit
import app.context.EventChannel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * gpKey is handed to isValidPurchase for every purchase check. allowDebug both turns off
 * acknowledgement and keeps debug-tagged subscription offers.
 */
class BillingRepository(
    context: Context,
    lifecycle: Lifecycle,
    private val gpKey: String,
    private val allowDebug: Boolean,
) : Product {

    /**
     * Flows and request coroutines run in this scope, so they are cancelled when the lifecycle is
     * destroyed.
     */
    private val lifecycleScope = lifecycle.coroutineScope
    private val connectionMutex = Mutex()
    /**
     * Every purchase update from the client arrives in onPurchasesUpdated.
     */
    private val billingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener(::onPurchasesUpdated).build()
    /**
     * Carries refresh requests: false asks for a quiet reload, while true, sent after a purchase
     * update, first clears the published state to null. With one slot and DROP_OLDEST, a burst of
     * requests collapses to the latest, and trySend never fails for lack of room.
     */
    private val connectionState = Channel<Boolean>(1, BufferOverflow.DROP_OLDEST)

    private val details = createChannel<Product.ProductDetails>(1, true)
    private val renewal = createChannel<Unit>(1)
    private val pricing = createChannel<suspend (Activity) -> Unit>(1, true)
    override fun getDetails(): EventChannel<Product.ProductDetails> = details
    override fun getRenewal(): EventChannel<Unit> = renewal
    override fun getPricing(): EventChannel<suspend (Activity) -> Unit> = pricing
    /**
     * Collection starts at construction (Eagerly), and the state stays null until the first query
     * ends. A failure is kept as a failed Result rather than thrown.
     */
    private val purchases = flow<Result<List<Purchase>>?> {
        connectionState.receiveAsFlow().collect { isConnected ->
            if (isConnected) {
                // Resets observers to null so they see a pending state while the post-purchase
                // query runs. A false request skips this and keeps the old value until the new
                // result arrives.
                emit(null)
            }
            val result = safeGetPurchases()
            if (result.isSuccess) {
                for (purchase in result.getOrThrow()) {
                    // Acknowledgement happens only when debug is off, and only for unacknowledged
                    // purchases that pass the key check. Its result is not inspected, and the list
                    // emitted below is the one fetched before acknowledging.
                    if (!allowDebug && !purchase.isAcknowledged && purchase.isValidPurchase(gpKey)) {
                        val param = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        billingClient.acknowledgePurchase(param)
                    }
                }
            }
            emit(result)
        }
    }.stateIn(lifecycleScope, SharingStarted.Eagerly, null)

    /**
     * Turns each successful result into the product ids of valid purchases. For example, two
     * purchases with one product each, where one fails the key check, give a one-id list. Null and
     * failures pass through unchanged.
     */
    private val filteredPurchases =
        purchases.map { result ->
            result?.map { purchases ->
                purchases.filter { it.isValidPurchase(gpKey) }.flatMap { it.products }
            }
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, null)

    init {
        // Queues the first refresh so purchases load as soon as the flow starts collecting.
        connectionState.trySend(false)
        // The first ON_START is skipped: the initial refresh is already queued above.
        lifecycle.lifecycleEvents().filter { it == Lifecycle.Event.ON_START }
            .drop(1)
            .onEach { connectionState.trySend(false) }
            .launchIn(lifecycleScope)
    }

    /**
     * Either an OK code or a non-empty list is enough, so a non-OK update that still carries
     * purchases also triggers a refresh.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (
            billingResult.responseCode == BillingResponseCode.OK ||
            !purchases.isNullOrEmpty()
        ) {
            connectionState.trySend(true)
        }
    }

    /**
     * Returns true as soon as one attempt reports OK within 10 s; a timeout yields null and counts
     * as a failure. After each failed attempt it waits 1 s, 2 s, then 3 s, so giving up can take
     * about 36 s.
     */
    private suspend fun safeConnected(): Boolean {
        connectionMutex.withLock {
            repeat(3) { attempt ->
                val code = withTimeoutOrNull(10000) { billingClient.ensureConnected() }
                if (code == BillingResponseCode.OK) {
                    return true
                }
                delay(1000 * (attempt + 1).toLong())
            }
            return false
        }
    }

    private suspend fun safeGetPurchases(): Result<List<Purchase>> {
        if (!safeConnected()) {
            return Result.failure("Not connected")
        }
        var inapps: List<Purchase>? = null
        var subs: List<Purchase>? = null
        // A list that came back non-null is kept, so later attempts only re-query the type still
        // missing. Both lists must arrive within three tries, with the same 1/2/3 s back-off.
        repeat(3) { attempt ->
            inapps = inapps ?: billingClient.fetchProductDetails(BillingClient.ProductType.INAPP)
            subs = subs ?: billingClient.fetchProductDetails(BillingClient.ProductType.SUBS)
            inapps?.let { inapps ->
                subs?.let { subs ->
                    return Result.success(inapps + subs)
                }
            }
            delay(1000 * (attempt + 1).toLong())
        }
        // The failure message records which of the two lists stayed null.
        val info = "Inapps: " + inapps + ", Subs: " + subs
        return Result.failure(info)
    }

    /**
     * A null offerToken selects a one-time product, and any token selects a subscription offer.
     * Only the first matching details entry is used.
     */
    private suspend fun launchBillingFlow(productId: String, offerToken: String?) {
        val flowParams = if (safeConnected()) {
            val productType =
                if (offerToken == null) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
            val details = billingClient.verifyPurchases(listOf(productId), productType)
            details?.firstOrNull()?.let { details ->
                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .apply {
                            offerToken?.let { setOfferToken(it) }
                        }
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                    .build()
            }
        } else {
            null
        }
        // If there is no connection or no details, the result goes out on renewal instead of
        // pricing.
        if (flowParams == null) {
            renewal.sendUnit()
        } else {
            // Launching needs an Activity, so the caller receives this launcher and runs it later.
            val startDetails: suspend (Activity) -> Unit = { activity ->
                val billingResult = billingClient.launchBillingFlow(activity, flowParams)
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // After a successful launch the lambda holds for one second even if its caller
                    // is cancelled. Purchase results arrive separately through onPurchasesUpdated.
                    withContext(NonCancellable) { delay(1000) }
                } else {
                    renewal.sendUnit()
                }
            }
            pricing.send(startDetails)
        }
    }

    /**
     * Publishes Inapp or Sub details on details, or a renewal signal when the connection or lookup
     * fails.
     */
    private suspend fun getProductDetails(productId: String, productType: String) {
        val productDetails = if (safeConnected()) {
            billingClient.verifyPurchases(listOf(productId), productType)
                ?.firstOrNull()
                ?.let { details ->
                    when (productType) {
                        // checkNotNull throws inside the launched coroutine when the product has
                        // no one-time offer.
                        BillingClient.ProductType.INAPP ->
                            Product.ProductDetails.Inapp(
                                details.productId,
                                details.name,
                                details.description,
                                checkNotNull(details.oneTimePurchaseOfferDetails).formattedPrice)

                        BillingClient.ProductType.SUBS -> {
                            // Offers are grouped by base plan, and one is kept per plan: the first
                            // with several pricing phases, else the first offer. For example, a
                            // monthly plan holding a plain offer and a trial offer keeps the trial
                            // offer.
                            val subOffers =
                                if (allowDebug) {
                                    details.subscriptionOfferDetails.orEmpty()
                                } else {
                                    details.subscriptionOfferDetails.orEmpty().filter { !it.offerTags.contains("debug") }
                                }.groupBy { it.basePlanId }.values.mapNotNull { offers ->
                                    offers.firstOrNull { it.pricingPhases.pricingPhaseList.size > 1 } ?: offers.firstOrNull()
                                }.filter {
                                    // Drops offers with no phases, because last() below would
                                    // throw on them.
                                    it.pricingPhases.pricingPhaseList.isNotEmpty()
                                }.map { offer ->
                                    val pricingPhases = offer.pricingPhases.pricingPhaseList
                                    // The last phase is the regular price; a free first phase is a trial.
                                    Product.SubOffer(
                                        offer.offerToken,
                                        pricingPhases.last().formattedPrice,
                                        pricingPhases.last().billingPeriod.toBillingPeriod(),
                                        buildList<Product.Renewal> {
                                            // Phases [free one-week, paid monthly] give a Trial
                                            // with the one-week period, while the SubOffer price
                                            // and period come from the monthly phase. A single
                                            // free phase adds no Trial.
                                            if (pricingPhases.size > 1 &&
                                                pricingPhases.first().priceAmountMicros == 0L
                                            ) {
                                                val period =
                                                    pricingPhases.first().billingPeriod.toBillingPeriod()
                                                add(Product.Renewal.Trial(period))
                                            }
                                            // A last phase with recurrence mode 3 marks the offer
                                            // with NoAutoRenew.
                                            if (pricingPhases.last().recurrenceMode == 3) {
                                                add(Product.Renewal.NoAutoRenew.INSTANCE)
                                            }
                                        })
                                }
                            Product.ProductDetails.Sub(
                                details.productId,
                                details.name,
                                details.description,
                                subOffers)
                        }

                        else ->
                            error("Wrong product type: $productType")
                    }
                }
        } else {
            null
        }
        if (productDetails == null) {
            renewal.sendUnit()
        } else {
            details.send(productDetails)
        }
    }

    /**
     * Each public request launches its own coroutine and returns at once; results come back only
     * through the channels.
     */
    override fun update(subId: String, offerToken: String) {
        lifecycleScope.launch { launchBillingFlow(subId, offerToken) }
    }

    /**
     * Passing no offer token selects the one-time product type.
     */
    override fun setReceipt(inappId: String) {
        lifecycleScope.launch {
            launchBillingFlow(inappId, null)
        }
    }

    override fun setToValue(subId: String) {
        lifecycleScope.launch {
            getProductDetails(subId, BillingClient.ProductType.SUBS)
        }
    }

    /**
     * Null while loading or after a purchase update, then success with product ids or a failure.
     */
    override fun getPeriodInfo() = filteredPurchases

    private fun String.toBillingPeriod(): BillingPeriod = BillingPeriod.Companion.parse(this)
}
