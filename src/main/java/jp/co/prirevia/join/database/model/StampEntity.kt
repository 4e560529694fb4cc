package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Columns keep their snake_case names if properties are renamed; bundle_id matches
 * StampBundleEntity's bundle_id by value.
 */
@Entity(tableName = "stamps")
data class StampEntity(
    @PrimaryKey val uid: Long,
    @ColumnInfo(name = "stamp_id") val stampId: String,
    @ColumnInfo(name = "bundle_id") val bundleId: String,
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "thumbnail") val thumbnail: String?,
    @ColumnInfo(name = "content_id") val contentId: String
)
