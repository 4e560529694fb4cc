/*
 * Fetches the whole invitation list with no paging parameters and converts the getInvitations
 * outcome with toApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.InvitationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.fetchInvitations(): ApiResult<List<InvitationResponse>> = getInvitations().toApiResult()
