/*
 * Turns each nullable call it receives into a call detail that keeps every participant, then emits
 * the detail downstream. A null value passes through as null without reaching the repository.
 */
package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.FlowCollector

public class CallDetailFlowCollector(
    private val downstream: FlowCollector<CallDetail?>,
    private val repository: CallHistoryRepository
) : FlowCollector<Call?> {
  override suspend fun emit(value: Call?) {
    val result = if (value == null) {
      null
    } else {
      repository.convertToCallDetail(
        call = value,
        isHistoryList = false
      )
    }
    downstream.emit(
      value = result
    )
  }
}
