/*
 * Room entity holding one stored value of a protocol step field, with fieldCaseId matching a
 * protocol_step_field_entries key.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "protocol_step_field_values")
data class ProtocolStepFieldDataEntity(
    @JvmField @PrimaryKey(autoGenerate = true) val uid: Long,
    @JvmField @ColumnInfo val order: Int,
    @JvmField @ColumnInfo val value: String,
    @JvmField @ColumnInfo val fieldCaseId: String
)
