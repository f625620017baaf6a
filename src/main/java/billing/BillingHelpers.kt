/*
 * Wraps Play Billing client calls as suspending helpers, with each public extension delegating to
 * one private function that does the work. awaitConnected waits out a pending connection attempt
 * or bridges startConnection's callback into a coroutine, so callers should run it before the
 * query helpers. verifyPurchases fetches product details on the IO dispatcher, and
 * fetchProductDetails fetches owned purchases; both return null on a failed or unusable answer.
 * isValidPurchase checks purchase state and signature, and purchasedFlow turns a product's result
 * stream into a per-product Boolean flow.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun BillingClient.ensureConnected(): Int = awaitConnected(this)

suspend fun BillingClient.verifyPurchases(productIds: List<String>, productType: String): List<ProductDetails>? =
    verifyPurchasedProducts(this, productIds, productType)

suspend fun BillingClient.fetchProductDetails(productType: String): List<Purchase>? =
    queryProductDetails(this, productType)

fun Purchase.isValidPurchase(key: String): Boolean = verifySignature(this, key)

/**
 * Returns 0 when the client is already ready. Otherwise it returns the setup response code, or -1
 * if the service disconnects before setup finishes, so callers should compare the result against
 * 0.
 */
private suspend fun awaitConnected(client: BillingClient): Int {
    // State 1: a connection attempt is still in progress
    while (client.connectionState == 1) {
        // Polls once per second with no upper bound, so a client that stays in state 1 suspends
        // the caller indefinitely.
        delay(1000)
    }
    // isReady is checked after polling because the pending attempt may have succeeded; a fresh
    // connection is started only if it did not.
    return if (client.isReady) 0
    else suspendCoroutine { cont ->
        // Cleared after the first callback so the continuation is resumed only once
        var continuation: Continuation<Int>? = cont
        client.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    continuation?.resume(result.responseCode)
                    continuation = null
                }

                override fun onBillingServiceDisconnected() {
                    continuation?.resume(-1)
                    continuation = null
                }
            }
        )
    }
}

private suspend fun verifyPurchasedProducts(
    client: BillingClient,
    productIds: List<String>,
    productType: String,
): List<ProductDetails>? =
    withContext(Dispatchers.IO) {
        // An empty id list returns null without querying, so null covers both a skipped request
        // and a rejected answer.
        if (productIds.isEmpty()) return@withContext null

        val params =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    productIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
                    }
                )
                .build()

        // Only accepted when exactly the requested products were returned
        val purchases =
            client.queryProductDetails(params)
                .productDetailsList
                ?.takeIf { list -> list.map { it.productId }.toSet() == productIds.toSet() }
        // The check compares sets, so order and duplicate ids don't matter, but a missing or extra
        // product gives null; for example, requesting [a, b] and receiving only a returns null.
        purchases
    }

private suspend fun queryProductDetails(client: BillingClient, productType: String): List<Purchase>? {
    val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
    // Any non-zero response code gives null, so an empty list means the query succeeded and found
    // no purchases.
    return client.queryPurchasesAsync(params).let { result ->
        if (result.billingResult.responseCode == 0) result.purchasesList else null
    }
}

private fun verifySignature(purchase: Purchase, key: String): Boolean {
    // State 1 is PURCHASED. Pending or unspecified purchases fail before the signature is checked,
    // because && short-circuits.
    return purchase.purchaseState == 1 &&
        PurchaseVerifier.verify(key, purchase.originalJson, purchase.signature)
}

/**
 * Each collect builds a new ProductFlowCollector over periodInfo with null values skipped, so
 * every collector gets its own mapping.
 */
internal fun Product.purchasedFlow(productId: String): Flow<Boolean> {
    val productFlow = periodInfo.filterNotNull()
    return object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val flowCollector = ProductFlowCollector(collector, productId)
            productFlow.collect(flowCollector)
        }
    }
}
