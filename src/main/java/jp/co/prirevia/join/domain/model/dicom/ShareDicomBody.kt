package jp.co.prirevia.join.domain.model.dicom

import androidx.annotation.Keep

import serialization.JsonField

/**
 * Body that can be used as payload to share dicom
 *
 * 共有 API のリクエストボディ
 */
@Keep
data class ShareDicomBody(
    @JsonField("study_id")
    val studyId: String,
    @JsonField("tenant_id")
    val tenantId: String
)
