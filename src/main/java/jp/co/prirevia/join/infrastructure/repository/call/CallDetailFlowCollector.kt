package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.FlowCollector as d_2

public class CallDetailFlowCollector(
    private val downstream: d_2<CallDetail?>,
    private val repository: CallHistoryRepository
) : d_2<Call?> {
  override suspend fun emit(value: Call?) {
    // Null passes through unconverted; other calls convert as detail views, keeping all
    // participants.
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
