package app.cases5

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a case registration (POST v4/cases), in the order CreateCaseAction builds it; the
 * field names are those ApiErrorMapper reads back from the field errors.
 */
@Keep
data class CaseRegistration(
    @SerializedName("tenant_id") val tenantId: String?,
    @SerializedName("room_id") val roomId: String,
    @SerializedName("patient_id") val patientId: String?,
    @SerializedName("emergency_type") val emergencyType: String,
    @SerializedName("sex") val sex: String,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("age") val age: Int?,
    @SerializedName("patient_type") val patientType: String,
    @SerializedName("score") val score: String,
    @SerializedName("onset") val onset: Long?,
    @SerializedName("note") val note: String,
) {
    @Keep
    data class RegistrationResponse(@SerializedName("id") val id: String? = null)
}
