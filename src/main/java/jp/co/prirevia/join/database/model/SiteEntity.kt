package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sites")
data class SiteEntity(
    @PrimaryKey(autoGenerate = true) val uid: Long,
    @ColumnInfo val siteId: String,
    @ColumnInfo val text: String,
    @ColumnInfo val url: String,
    @ColumnInfo val groupId: String,
    @ColumnInfo val prevCursor: String?,
    @ColumnInfo val nextCursor: String?
)
