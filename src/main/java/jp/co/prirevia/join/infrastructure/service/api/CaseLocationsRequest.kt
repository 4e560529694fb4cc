/*
 * Fetches the locations recorded for a case through the private service, returned as an ApiResult
 * holding a list.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseLocationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * A null limit is passed through to getCaseLocations unchanged.
 */
internal suspend fun JoinRestApi.PrivateService.getCaseLocationsRequest(caseId: String, limit: Int?): ApiResult<List<CaseLocationResponse>> {
    return getCaseLocations(caseId, limit).toApiResult()
}
