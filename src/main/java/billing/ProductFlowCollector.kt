/*
 * Maps each upstream Result of id lists to whether it contains productId, emitting false for
 * failures as well as for lists without it.
 */
package billing

import kotlinx.coroutines.flow.FlowCollector

internal class ProductFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val productId: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val products = (value as Result<List<String>>).getOrNull()
        collector.emit(products?.contains(productId) == true)
    }
}
