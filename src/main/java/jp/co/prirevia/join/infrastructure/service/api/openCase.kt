/*
 * Opens a case by its id through JoinRestApi.Service and returns the CaseResponse wrapped in an
 * ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.openCase(
    caseId: String,
): ApiResult<CaseResponse> = openCase(caseId = caseId).toApiResult()
