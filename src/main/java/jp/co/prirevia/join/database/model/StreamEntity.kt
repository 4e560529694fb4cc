package jp.co.prirevia.join.database.model

/**
 * Equality spans every field, uid and cursors included; streamUrl may be null.
 */
data class StreamEntity(
    val uid: Long,
    val streamId: String,
    val description: String,
    val thumbnailUrl: String,
    val streamUrl: String?,
    val groupId: String,
    val prevCursor: String?,
    val nextCursor: String?,
)
