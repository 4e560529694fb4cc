/*
 * Maps one row of the "cases" table. ColumnInfo gives most properties snake_case column names,
 * while open keeps its property name as its column name.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The second index lists sequential_id first, so SQLite can use it to filter or order by
 * sequential_id alone or together with case_id.
 */
@Entity(
    tableName = "cases",
    indices = [
        Index(value = ["case_id"], unique = true),
        Index(value = ["sequential_id", "case_id"]),
    ],
)
/**
 * caseId is a caller-supplied primary key with no autogeneration, so inserting a row whose caseId
 * already exists conflicts with the stored row.
 */
data class CaseEntity(
    @PrimaryKey
    @ColumnInfo(name = "case_id")
    @JvmField val caseId: String,
    @ColumnInfo(name = "sequential_id")
    @JvmField val sequentialId: Long,
    @ColumnInfo(name = "owner_group_id")
    @JvmField val ownerGroupId: String,
    @ColumnInfo(name = "owner_group_name")
    @JvmField val ownerGroupName: String,
    @ColumnInfo(name = "owner_tenant_id")
    @JvmField val ownerTenantId: String,
    @ColumnInfo(name = "owner_tenant_name")
    @JvmField val ownerTenantName: String,
    @ColumnInfo(name = "main_protocol_id")
    @JvmField val mainProtocolId: String?,
    @JvmField val open: Boolean,
    @ColumnInfo(name = "prev_cursor")
    @JvmField val prevCursor: String?,
    @ColumnInfo(name = "next_cursor")
    @JvmField val nextCursor: String?,
)
