/*
 * Builds the group information body from a name and a description and sends it to updateGroup for
 * the given group.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.GroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateGroupInformationBody
import retrofit2.Response as v

internal suspend fun updateGroupInformationCall(
  api: JoinRestApi.PrivateApi,
  groupId: String,
  name: String,
  description: String
): v<GroupResponse> {
  // The body always holds both name and description, so this call cannot send only one of them.
  val groupInformationBody = UpdateGroupInformationBody(name, description)
  return api.updateGroup(groupId, groupInformationBody)
}
