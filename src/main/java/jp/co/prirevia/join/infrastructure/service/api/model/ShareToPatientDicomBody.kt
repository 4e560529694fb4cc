package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Request body naming the patient to share to and the tenant.
 */
internal data class ShareToPatientDicomBody(
    @field:JsonField("patient_id")
    val patientId: String,
    @field:JsonField("tenant_id")
    val tenantId: String,
)
