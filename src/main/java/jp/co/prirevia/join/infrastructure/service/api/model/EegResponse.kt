package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Wire model for one EEG exam. Only id, tenantId and createdAt are non-null; every patient field
 * and the web view URL may be absent.
 */
internal data class EegResponse(
    @field:JsonField("id")
    val id: String,
    @field:JsonField("tenant_id")
    val tenantId: String,
    @field:JsonField("patient_id")
    val patientId: String?,
    @field:JsonField("patient_name")
    val patientName: String?,
    @field:JsonField("patient_age")
    val patientAge: Int?,
    @field:JsonField("patient_gender")
    val patientGender: String?,
    @field:JsonField("patient_height")
    val patientHeight: Int?,
    @field:JsonField("patient_weight")
    val patientWeight: Int?,
    @field:JsonField("created_at")
    val createdAt: String,
    @field:JsonField("web_view_url")
    val url: String?
)
