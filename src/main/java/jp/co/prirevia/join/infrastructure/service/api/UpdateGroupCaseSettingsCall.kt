/*
 * Sends a group's case settings update through the private API and returns the Retrofit response
 * as is, leaving status checks and error handling to the caller.
 */
package jp.co.prirevia.join.infrastructure.service.api

import app.evmeria.mapping.CaseSettingsResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.GroupCaseSettingsUpdateBody
import retrofit2.Response as v

internal suspend fun updateGroupCaseSettingsCall(
  api: JoinRestApi.PrivateApi,
  groupId: String,
  groupCaseSettingsUpdateBody: GroupCaseSettingsUpdateBody
): v<CaseSettingsResponse> = api.updateGroupCaseSettings(groupId, groupCaseSettingsUpdateBody)
