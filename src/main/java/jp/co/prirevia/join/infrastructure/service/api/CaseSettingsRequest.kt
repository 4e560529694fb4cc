/*
 * Fetches case settings keyed by a group id, not a case id, via getGroupCaseSettings, and returns
 * them as an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import app.evmeria.mapping.CaseSettingsResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.PrivateService.getCaseSettingsRequest(groupId: String): ApiResult<CaseSettingsResponse> {
    return getGroupCaseSettings(groupId).toApiResult()
}
