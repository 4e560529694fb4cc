/*
 * Immutable tenant record holding location, permission and approval fields. Its companion converts
 * permission strings to the three integer levels and back.
 */
package jp.co.prirevia.join.domain.model.tenant

import androidx.annotation.Keep

@Keep
data class Tenant(
    val tenantId: String,
    val tenantName: String,
    val permission: Int,
    val longitude: Double,
    val latitude: Double,
    val accuracy: Double,
    val humanBridge: Int,
    val mfer: Int,
    val eegPermission: Int,
    val sharePermission: Int,
    val streamingPermission: Int,
    val isDefaultTenant: Boolean,
    val approvalStatus: String,
    val countryCode: String
) {
    companion object {
        const val NO_PERMISSION = 0
        const val READ_PERMISSION = 1
        const val READ_SELECT_PASTE_PERMISSION = 2

        /**
         * Any unknown string falls back to NO_PERMISSION, so "write" parses to 0. The map is
         * rebuilt on every call.
         */
        fun String.parsePermission(): Int {
            return mapOf("none" to NO_PERMISSION, "read" to READ_PERMISSION, "full" to READ_SELECT_PASTE_PERMISSION)[this] ?: NO_PERMISSION
        }
        /**
         * Inverse of parsePermission; any int outside 0..2, such as 5, becomes "none".
         */
        fun permissionName(permission: Int): String {
            return mapOf(NO_PERMISSION to "none", READ_PERMISSION to "read", READ_SELECT_PASTE_PERMISSION to "full")[permission] ?: "none"
        }
    }
}
