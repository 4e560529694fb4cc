/*
 * Fetches one case by its id through the private service and hands the reply back as an
 * ApiResult<CaseResponse>.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.PrivateService.getCaseRequest(caseId: String): ApiResult<CaseResponse> {
    return getCase(caseId).toApiResult()
}
