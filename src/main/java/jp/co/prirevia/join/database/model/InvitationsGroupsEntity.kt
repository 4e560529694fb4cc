package jp.co.prirevia.join.database.model

/**
 * Equal id pairs with different uids compare unequal under data-class equality.
 */
data class InvitationsGroupsEntity(
    @JvmField val uid: Long,
    @JvmField val invitationId: String,
    @JvmField val groupId: String,
){
    // Creates an entity whose uid is 0.
    constructor(invitationId: String, groupId: String) : this(0, invitationId, groupId)
}
