/*
 * Looks up a single invitation by its id and converts the getInvitation outcome into an ApiResult
 * holding one InvitationResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.InvitationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.fetchInvitationById(invitationId: String): ApiResult<InvitationResponse> {
    return getInvitation(invitationId).toApiResult()
}
