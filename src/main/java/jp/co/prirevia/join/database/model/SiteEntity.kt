package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * siteId is not the key, so the same siteId can be stored in more than one row.
 */
@Entity(tableName = "sites")
data class SiteEntity(
    @JvmField @PrimaryKey(autoGenerate = true) val uid: Long,
    @JvmField @ColumnInfo val siteId: String,
    @JvmField @ColumnInfo val text: String,
    @JvmField @ColumnInfo val url: String,
    @JvmField @ColumnInfo val groupId: String,
    @JvmField @ColumnInfo val prevCursor: String?,
    @JvmField @ColumnInfo val nextCursor: String?
)
