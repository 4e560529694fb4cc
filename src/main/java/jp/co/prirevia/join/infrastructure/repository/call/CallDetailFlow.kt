/*
 * Wraps a flow of nullable calls so that each collection collects upstream through a new
 * CallDetailFlowCollector, which turns every call into a detail through the repository.
 */
package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CallDetailFlow(
    private val upstream: Flow<Call?>,
    private val repository: CallHistoryRepository
) : Flow<CallDetail?> {
  override suspend fun collect(collector: FlowCollector<CallDetail?>) {
    upstream.collect(
      CallDetailFlowCollector(
          downstream = collector,
          repository = repository
      )
    )
  }
}
