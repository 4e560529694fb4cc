/*
 * Pairs an invitation with a group record; either may be null.
 */
package app.relations

import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.InvitationEntity

data class InvitationWithRelation(
    val invitationEntity: InvitationEntity?,
    val groupEntity: GroupEntity?
)
