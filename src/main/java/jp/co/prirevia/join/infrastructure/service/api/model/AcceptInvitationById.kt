package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import yw.v_2

/**
 * Forwards the invitation id to acceptInvitation as given, with no checks of its own.
 */
private suspend fun JoinRestApi.JoinApi2.acceptInvitationById(invitationId: String): v_2<Unit> =
  invitationId.let {
    this.acceptInvitation(it)
  }
