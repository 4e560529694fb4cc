/*
 * Shares a case with a group by forwarding caseId, then groupId, to shareCase, returning its
 * Response.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi2.addCaseShare(
  caseId: String,
  groupId: String
): Response<Unit> =
  shareCase(caseId, groupId)
