/*
 * Registers a new case by passing a CaseRegistration to createCaseRecord, and returns its nested
 * RegistrationResponse type wrapped in an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import app.cases5.CaseRegistration
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.registerCase(
    case: CaseRegistration
): ApiResult<CaseRegistration.RegistrationResponse> =
    createCaseRecord(case).toApiResult()
