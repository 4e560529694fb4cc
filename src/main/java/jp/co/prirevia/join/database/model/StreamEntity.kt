/*
 * Immutable stream record whose properties Java reads as plain fields.
 */
package jp.co.prirevia.join.database.model

/**
 * Only streamUrl and both cursors may be null.
 */
data class StreamEntity(
    @JvmField val uid: Long,
    @JvmField val streamId: String,
    @JvmField val description: String,
    @JvmField val thumbnailUrl: String,
    @JvmField val streamUrl: String?,
    @JvmField val groupId: String,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?,
)
