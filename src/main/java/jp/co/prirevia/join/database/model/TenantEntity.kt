package jp.co.prirevia.join.database.model

/**
 * Permissions and approvalStatus are free strings that nothing here checks; equals compares every
 * field, cursors included.
 */
data class TenantEntity(
    val uid: Long,
    val tenantId: String,
    val name: String,
    val isDefaultTenant: Boolean,
    val dicomPermission: String,
    val dicomSendToPatientPermission: String,
    val eegPermission: String,
    val mferPermission: String,
    val humanBridgePermission: String,
    val streamPermission: String,
    val approvalStatus: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val countryCode: String,
    val prevCursor: String?,
    val nextCursor: String?,
)
