/*
 * Room entity for the stamps table, keyed by a caller-supplied uid, each row naming its bundle
 * through bundle_id.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * bundle_id uses the same column name as in stamp_bundles, but no foreign key is declared;
 * thumbnail is the only nullable column.
 */
@Entity(tableName = "stamps")
data class StampEntity(
    @JvmField @PrimaryKey val uid: Long,
    @JvmField @ColumnInfo(name = "stamp_id") val stampId: String,
    @JvmField @ColumnInfo(name = "bundle_id") val bundleId: String,
    @JvmField @ColumnInfo(name = "icon") val icon: String,
    @JvmField @ColumnInfo(name = "thumbnail") val thumbnail: String?,
    @JvmField @ColumnInfo(name = "content_id") val contentId: String
)
