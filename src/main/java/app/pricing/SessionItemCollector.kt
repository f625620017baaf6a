/*
 * Forwards each emitted page list downstream keeping only NumSessionPage entries in order,
 * emitting even when none remain.
 */
package app.pricing

import app.page.Page
import app.page.Page.NumSessionPage
import kotlinx.coroutines.flow.FlowCollector

class SessionItemCollector(
    private val collector: FlowCollector<List<NumSessionPage>>,
) : FlowCollector<List<Page>> {

    override suspend fun emit(value: List<Page>) {

        collector.emit(value.filterIsInstance<NumSessionPage>())


    }
}
