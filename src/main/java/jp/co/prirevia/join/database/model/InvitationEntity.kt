package jp.co.prirevia.join.database.model

/**
 * createdAt stays a String; avatarUrl and both cursors may be null.
 */
data class InvitationEntity(
    val uid: Long,
    val invitationId: String,
    val type: String,
    val inviterName: String,
    val avatarUrl: String?,
    val createdAt: String,
    val prevCursor: String?,
    val nextCursor: String?
)
