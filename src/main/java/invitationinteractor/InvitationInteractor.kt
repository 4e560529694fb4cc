package invitationinteractor

import app.usecase.factory.GroupDetailUseCase
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase

/**
 * The invitation use cases that a group invitation screen takes together: the user's invitations
 * and the group they are for (ActivityArgumentFactory, kind 3, builds it).
 */
class InvitationInteractor(
    val getInvitations: GetInvitationsUseCase,
    val getGroup: GroupDetailUseCase,
)
