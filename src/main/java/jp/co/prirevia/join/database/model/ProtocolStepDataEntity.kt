package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * protocolCaseId holds a ProtocolDataEntity key by value; no foreign key enforces the link.
 */
@Entity(tableName = "protocol_step_data")
data class ProtocolStepDataEntity(
    @PrimaryKey(autoGenerate = false) val protocolStepCaseId: String,
    @ColumnInfo val protocolStepId: String,
    @ColumnInfo val order: Int,
    @ColumnInfo val name: String,
    @ColumnInfo val protocolCaseId: String
)
