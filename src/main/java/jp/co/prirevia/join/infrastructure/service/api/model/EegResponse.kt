/*
 * Holds one EEG exam as Gson decodes it, with each field bound to its snake_case JSON key through
 * @field:SerializedName; toEeg then turns it into the domain EegExam.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only the patient fields and url are nullable, while id, tenantId and createdAt are non-null
 * strings; the JSON key web_view_url is read into url.
 */
internal data class EegResponse(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("tenant_id")
    val tenantId: String,
    @field:SerializedName("patient_id")
    val patientId: String?,
    @field:SerializedName("patient_name")
    val patientName: String?,
    @field:SerializedName("patient_age")
    val patientAge: Int?,
    @field:SerializedName("patient_gender")
    val patientGender: String?,
    @field:SerializedName("patient_height")
    val patientHeight: Int?,
    @field:SerializedName("patient_weight")
    val patientWeight: Int?,
    @field:SerializedName("created_at")
    val createdAt: String,
    @field:SerializedName("web_view_url")
    val url: String?
)
