package invitation

import app.group.Group
import jp.co.prirevia.join.domain.model.invitation.InvitationType

/**
 * Represents an invitation item.
 */
data class Invitation(
    val id: String,
    val type: InvitationType,
    val inviterName: String,
    val avatarUrl: String?,
    val createdAt: String,
    val group: Group?
)
