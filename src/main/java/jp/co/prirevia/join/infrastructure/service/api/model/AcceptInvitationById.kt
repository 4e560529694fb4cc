/*
 * Accepts an invitation by passing the invitation id unchanged to acceptInvitation on JoinApi2.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi2.acceptInvitationById(invitationId: String): Response<Unit> =
  invitationId.let {
    this.acceptInvitation(it)
  }
