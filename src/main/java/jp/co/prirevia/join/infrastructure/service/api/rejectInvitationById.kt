/*
 * Rejects an invitation by its id through the service's rejectInvitation call and returns an
 * ApiResult with no payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.rejectInvitationById(invitationId: String): ApiResult<Unit> =
    rejectInvitation(invitationId = invitationId).toApiResult()
