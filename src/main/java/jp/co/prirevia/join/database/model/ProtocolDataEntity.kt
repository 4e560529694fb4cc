/*
 * Room entity for the protocol_data table, one row per protocolCaseId, with caseId relating each
 * row to a case.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is supplied by the caller and not generated, so inserting a duplicate
 * protocolCaseId conflicts.
 */
@Entity(tableName = "protocol_data")
data class ProtocolDataEntity(
    @JvmField @PrimaryKey val protocolCaseId: String,
    @JvmField @ColumnInfo val protocolId: String,
    @JvmField @ColumnInfo val order: Int,
    @JvmField @ColumnInfo val name: String,
    @JvmField @ColumnInfo val main: Boolean,
    @JvmField @ColumnInfo val caseId: String
)
