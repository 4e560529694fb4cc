/*
 * Turns each list of calls it receives into history-list details through the repository, which
 * also takes its cursor from the list's last call, and emits the result downstream.
 */
package jp.co.prirevia.join.infrastructure.repository.call

import app.mivalia.Call
import app.mivalia.CallDetail
import kotlinx.coroutines.flow.FlowCollector

public class CallHistoryListFlowCollector(
    private val downstream: FlowCollector<List<CallDetail>>,
    private val repository: CallHistoryRepository
) : FlowCollector<List<Call>> {
  override suspend fun emit(value: List<Call>) {
    val result = repository.convertToCallDetails(
      list = value
    )
    downstream.emit(
      value = result
    )
  }
}
