/*
 * Wraps a flow of call lists so that each collection collects upstream through a new
 * CallHistoryListFlowCollector. That collector turns every list into details through the
 * repository, which also records the paging cursor.
 */
package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CallHistoryListFlow(
    private val upstream: Flow<List<Call>>,
    private val repository: CallHistoryRepository
) : Flow<List<CallDetail>> {
  override suspend fun collect(collector: FlowCollector<List<CallDetail>>) {
    upstream.collect(
      CallHistoryListFlowCollector(
          downstream = collector,
          repository = repository
      )
    )
  }
}
