/*
 * Transfers a case share to a group, returning the JoinApi2 result as it is, without ApiResult
 * conversion.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2

internal suspend fun JoinApi2.transferCaseRequest(caseId: String, groupId: String) = transferCaseShare(caseId,  groupId)
