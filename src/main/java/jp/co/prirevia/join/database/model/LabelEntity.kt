package jp.co.prirevia.join.database.model

/**
 * Carries its own nullable cursors, as GroupEntity and InvitationEntity do.
 */
data class LabelEntity(
    val uid: Long,
    val labelId: String,
    val name: String,
    val prevCursor: String?,
    val nextCursor: String?,
)
