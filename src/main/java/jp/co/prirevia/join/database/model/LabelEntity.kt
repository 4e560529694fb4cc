/*
 * Holds a label's id and name with nullable prevCursor and nextCursor strings.
 */
package jp.co.prirevia.join.database.model

data class LabelEntity(
    @JvmField val uid: Long,
    @JvmField val labelId: String,
    @JvmField val name: String,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?,
)
