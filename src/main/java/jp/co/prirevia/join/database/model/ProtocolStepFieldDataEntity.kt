package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "protocol_step_field_values")
data class ProtocolStepFieldDataEntity(
    @PrimaryKey(autoGenerate = true) val uid: Long,
    @ColumnInfo val order: Int,
    @ColumnInfo val value: String,
    @ColumnInfo val fieldCaseId: String
)
