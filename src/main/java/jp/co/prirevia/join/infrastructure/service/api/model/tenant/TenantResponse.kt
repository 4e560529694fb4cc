package jp.co.prirevia.join.infrastructure.service.api.model.tenant

import androidx.annotation.Keep
import tg.b_2

/**
 * Kept from shrinking like the request body. Permissions and approval status stay plain strings,
 * so their values are not checked here; every field is non-nullable.
 */
@Keep
data class TenantResponse(
    @b_2("id") val id: String,
    @b_2("name") val name: String,
    @b_2("is_default_tenant") val isDefaultTenant: Boolean,
    @b_2("dicom_permission") val dicomPermission: String,
    @b_2("dicom_send_to_patient_permission") val dicomSendToPatientPermission: String,
    @b_2("eeg_permission") val eegPermission: String,
    @b_2("mfer_permission") val mferPermission: String,
    @b_2("human_bridge_permission") val humanBridgePermission: String,
    @b_2("stream_permission") val streamingPermission: String,
    @b_2("approval_status") val approvalStatus: String,
    @b_2("latitude") val latitude: Double,
    @b_2("longitude") val longitude: Double,
    @b_2("accuracy") val accuracy: Double,
    @b_2("country_code") val countryCode: String
)
