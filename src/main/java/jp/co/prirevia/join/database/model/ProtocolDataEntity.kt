package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by protocolCaseId, so a second row with the same key conflicts on insert.
 */
@Entity(tableName = "protocol_data")
data class ProtocolDataEntity(
    @PrimaryKey val protocolCaseId: String,
    @ColumnInfo val protocolId: String,
    @ColumnInfo val order: Int,
    @ColumnInfo val name: String,
    @ColumnInfo val main: Boolean,
    @ColumnInfo val caseId: String
)
