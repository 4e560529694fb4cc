package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by fieldCaseId, which ProtocolStepFieldDataEntity rows reference; protocolStepCaseId
 * points back to its step by value only.
 */
@Entity(tableName = "protocol_step_field_entries")
data class ProtocolStepFieldEntryEntity(
    @PrimaryKey(autoGenerate = false) val fieldCaseId: String,
    @ColumnInfo val fieldId: String,
    @ColumnInfo val order: Int,
    @ColumnInfo val name: String,
    @ColumnInfo val authorId: String,
    @ColumnInfo val authorName: String,
    @ColumnInfo val updatedAt: String,
    @ColumnInfo val type: String,
    @ColumnInfo val protocolStepCaseId: String,
)
