/*
 * Request body that pairs a study id with a tenant id, serialised as study_id and tenant_id.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class ShareDicomBody(
    @field:SerializedName("study_id")
    val studyId: String,
    @field:SerializedName("tenant_id")
    val tenantId: String,
)
