package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.Flow as c_2
import kotlinx.coroutines.flow.FlowCollector as d_2

/**
 * Maps each upstream call to a CallDetail using the repository's user and group caches.
 */
public class CallDetailFlow(
    private val upstream: c_2<Call?>,
    private val repository: CallHistoryRepository
) : c_2<CallDetail?> {
  override suspend fun collect(collector: d_2<CallDetail?>) {
    upstream.collect(
      CallDetailFlowCollector(
          downstream = collector,
          repository = repository
      )
    )
  }
}
