package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import yv.c_2
import yv.d_2

/**
 * Maps each upstream call to a CallDetail using the repository's user and group caches.
 */
public class CallDetailFlow(
    private val upstream: c_2<Call?>,
    private val repository: CallHistoryRepository
) : c_2<CallDetail?> {
  override suspend fun a(collector: d_2<CallDetail?>) {
    upstream.a(
      CallDetailFlowCollector(
          downstream = collector,
          repository = repository
      )
    )
  }
}
