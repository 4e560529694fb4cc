/*
 * Gson fills this immutable data class from a tenant JSON object, matching each snake_case key to
 * a camelCase property through SerializedName. The permission and approval fields stay as raw
 * strings with no parsing here, and the coordinates and accuracy are doubles.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.tenant

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class, which Gson only reaches through reflection.
 */
@Keep
data class TenantResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("is_default_tenant") val isDefaultTenant: Boolean,
    @SerializedName("dicom_permission") val dicomPermission: String,
    @SerializedName("dicom_send_to_patient_permission") val dicomSendToPatientPermission: String,
    @SerializedName("eeg_permission") val eegPermission: String,
    @SerializedName("mfer_permission") val mferPermission: String,
    @SerializedName("human_bridge_permission") val humanBridgePermission: String,
    @SerializedName("stream_permission") val streamingPermission: String,
    @SerializedName("approval_status") val approvalStatus: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("accuracy") val accuracy: Double,
    @SerializedName("country_code") val countryCode: String
)
