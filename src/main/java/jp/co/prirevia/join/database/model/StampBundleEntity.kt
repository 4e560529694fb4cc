/*
 * Room entity for stamp_bundles, keyed by a caller-supplied uid, with snake_case column names set
 * explicitly.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must use the column names given here, such as bundle_id and is_available, not the Kotlin
 * property names.
 */
@Entity(tableName = "stamp_bundles")
data class StampBundleEntity(
    @JvmField @PrimaryKey val uid: Long,
    @JvmField @ColumnInfo(name = "bundle_id") val bundleId: String,
    @JvmField @ColumnInfo(name = "bundle_name") val bundleName: String,
    @JvmField @ColumnInfo(name = "icon") val icon: String,
    @JvmField @ColumnInfo(name = "is_available") val isAvailable: Boolean
)
