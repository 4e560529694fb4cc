/*
 * Exposes one page of a case's events by forwarding to getCaseEvents and converting the response
 * with toApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.EventResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * A null filter, sort, cursor or limit is forwarded as null, in the same position.
 */
internal suspend fun JoinRestApi.JoinApi2.getPagedCaseEvents(
    caseId: String,
    type: String?,
    sort: String?,
    cursor: String?,
    limit: Int?,
): ApiResult<List<EventResponse>> =
    getCaseEvents(caseId, type, sort, cursor, limit).toApiResult()
