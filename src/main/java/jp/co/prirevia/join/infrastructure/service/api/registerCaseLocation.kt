/*
 * Registers a location for an existing case and reports the outcome as an ApiResult with no
 * payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseLocationRegisterBody
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Named arguments bind the body to the service parameter called type, so the order of the
 * arguments does not matter.
 */
internal suspend fun JoinRestApi.Service.registerCaseLocation(
    caseId: String,
    caseLocationRegisterBody: CaseLocationRegisterBody,
): ApiResult<Unit> =
    registerCaseLocation(
        caseId = caseId,
        type = caseLocationRegisterBody,
    ).toApiResult()
