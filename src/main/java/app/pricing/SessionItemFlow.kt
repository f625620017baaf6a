/*
 * Presents a page-list flow as a NumSessionPage-list flow by collecting the upstream through
 * SessionItemCollector each time it is collected.
 */
package app.pricing

import app.page.Page
import app.page.Page.NumSessionPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionItemFlow(
    private val upstream: Flow<List<Page>>,
) : Flow<List<NumSessionPage>> {

    override suspend fun collect(collector: FlowCollector<List<NumSessionPage>>) {

        upstream.collect(SessionItemCollector(collector))


    }
}
