package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Request body naming the study to share and its tenant.
 */
internal data class ShareDicomBody(
    @field:JsonField("study_id")
    val studyId: String,
    @field:JsonField("tenant_id")
    val tenantId: String,
)
