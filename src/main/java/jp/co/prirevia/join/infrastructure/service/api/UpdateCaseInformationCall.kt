/*
 * Forwards a case update to the private API's updateCaseInformation endpoint and returns the raw
 * Retrofit response, so callers must check the status and body themselves.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationResponse
import retrofit2.Response as v

internal suspend fun updateCaseInformationCall(
    api: JoinRestApi.PrivateApi,
    caseId: String,
    caseInformationBody: CaseInformationCreateBody
): v<CaseInformationResponse> = api.updateCaseInformation(caseId, caseInformationBody)
