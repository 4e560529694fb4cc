/*
 * Models an event fetch state: idle, loading, failed with an integer error code, or holding the
 * loaded Event.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import app.cases.Event

internal sealed interface EventResult {
    object EventIdleResult : EventResult
    object EventLoadingResult : EventResult
    data class EventErrorResult(val errorCode: Int) : EventResult

    data class EventSuccessResult(val event: Event) : EventResult
}
