package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import yv.c_2
import yv.d_2

/**
 * Maps each emitted call list to details, and each conversion also moves the repository's paging
 * cursor.
 */
public class CallHistoryListFlow(
    private val upstream: c_2<List<Call>>,
    private val repository: CallHistoryRepository
) : c_2<List<CallDetail>> {
  override suspend fun a(collector: d_2<List<CallDetail>>) {
    upstream.a(
      CallHistoryListFlowCollector(
          downstream = collector,
          repository = repository
      )
    )
  }
}
