/*
 * Maps a decoded InvitationResponse to the domain Invitation.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import invitation.Invitation
import jp.co.prirevia.join.domain.model.invitation.InvitationType

internal fun InvitationResponse.toInvitation(): Invitation {
    // When InvitationType.from returns null, the type falls back to UNKNOWN; any attached group is
    // mapped with isInvitation true.
    return Invitation(
        id,
        InvitationType.from(type) ?: InvitationType.UNKNOWN,
        inviterName,
        avatarUrl,
        createdAt,
        group?.toGroup(true),
    )
}
