package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.Flow as c_2
import kotlinx.coroutines.flow.FlowCollector as d_2

/**
 * Maps each emitted call list to details, and each conversion also moves the repository's paging
 * cursor.
 */
public class CallHistoryListFlow(
    private val upstream: c_2<List<Call>>,
    private val repository: CallHistoryRepository
) : c_2<List<CallDetail>> {
  override suspend fun collect(collector: d_2<List<CallDetail>>) {
    upstream.collect(
      CallHistoryListFlowCollector(
          downstream = collector,
          repository = repository
      )
    )
  }
}
