/*
 * Holds an invitation's id, type, inviter name, optional avatar, creation time string and nullable
 * prevCursor and nextCursor values.
 */
package jp.co.prirevia.join.database.model

data class InvitationEntity(
    @JvmField val uid: Long,
    @JvmField val invitationId: String,
    @JvmField val type: String,
    @JvmField val inviterName: String,
    @JvmField val avatarUrl: String?,
    @JvmField val createdAt: String,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?
)
