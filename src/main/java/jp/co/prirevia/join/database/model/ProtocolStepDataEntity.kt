/*
 * Room entity for protocol_step_data, keyed by a caller-supplied protocolStepCaseId, and pointing
 * to its parent protocol through protocolCaseId.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No foreign key is declared, so Room does not check that protocolCaseId exists in protocol_data.
 */
@Entity(tableName = "protocol_step_data")
data class ProtocolStepDataEntity(
    @JvmField @PrimaryKey(autoGenerate = false) val protocolStepCaseId: String,
    @JvmField @ColumnInfo val protocolStepId: String,
    @JvmField @ColumnInfo val order: Int,
    @JvmField @ColumnInfo val name: String,
    @JvmField @ColumnInfo val protocolCaseId: String
)
