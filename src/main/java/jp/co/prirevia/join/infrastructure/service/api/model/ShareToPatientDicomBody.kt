/*
 * Request body that pairs a patient id with a tenant id, serialised as patient_id and tenant_id.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class ShareToPatientDicomBody(
    @field:SerializedName("patient_id")
    val patientId: String,
    @field:SerializedName("tenant_id")
    val tenantId: String,
)
