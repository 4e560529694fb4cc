/*
 * Immutable tenant record; @JvmField makes each property a public Java field with no getter.
 */
package jp.co.prirevia.join.database.model

/**
 * Generated equals and hashCode cover every property, uid and cursors included, so records
 * differing only in a cursor are unequal.
 */
data class TenantEntity(
    @JvmField val uid: Long,
    @JvmField val tenantId: String,
    @JvmField val name: String,
    @JvmField val isDefaultTenant: Boolean,
    @JvmField val dicomPermission: String,
    @JvmField val dicomSendToPatientPermission: String,
    @JvmField val eegPermission: String,
    @JvmField val mferPermission: String,
    @JvmField val humanBridgePermission: String,
    @JvmField val streamPermission: String,
    @JvmField val approvalStatus: String,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val accuracy: Double,
    @JvmField val countryCode: String,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?,
)
