/*
 * Room entity describing one field of a protocol step, keyed by fieldCaseId, with its author, type
 * and update time as text.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * protocolStepCaseId refers to protocol_step_data, but without a declared foreign key, so deleting
 * a step leaves its entries in place.
 */
@Entity(tableName = "protocol_step_field_entries")
data class ProtocolStepFieldEntryEntity(
    @JvmField @PrimaryKey(autoGenerate = false) val fieldCaseId: String,
    @JvmField @ColumnInfo val fieldId: String,
    @JvmField @ColumnInfo val order: Int,
    @JvmField @ColumnInfo val name: String,
    @JvmField @ColumnInfo val authorId: String,
    @JvmField @ColumnInfo val authorName: String,
    @JvmField @ColumnInfo val updatedAt: String,
    @JvmField @ColumnInfo val type: String,
    @JvmField @ColumnInfo val protocolStepCaseId: String,
)
