/*
 * Fetches the access-control entries that share a case through the private service and returns
 * them as a list inside an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseAccessControlResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.PrivateService.getCaseSharesRequest(caseId: String): ApiResult<List<CaseAccessControlResponse>> {
    return getCaseShares(caseId).toApiResult()
}
