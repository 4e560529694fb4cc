package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stamp_bundles")
data class StampBundleEntity(
    @PrimaryKey val uid: Long,
    @ColumnInfo(name = "bundle_id") val bundleId: String,
    @ColumnInfo(name = "bundle_name") val bundleName: String,
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "is_available") val isAvailable: Boolean
)
