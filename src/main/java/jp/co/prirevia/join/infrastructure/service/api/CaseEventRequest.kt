/*
 * Fetches a single event belonging to a case through the private service and returns it as an
 * ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.EventResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.PrivateService.getCaseEventRequest(caseId: String, eventId: String): ApiResult<EventResponse> {
    // Both ids are passed on in the same order, case first, then event.
    return getCaseEvent(caseId, eventId).toApiResult()
}
