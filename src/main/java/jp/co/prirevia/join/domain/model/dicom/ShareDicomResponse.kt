package jp.co.prirevia.join.domain.model.dicom

import androidx.annotation.Keep

import serialization.JsonField

/**
 * Response when sharing a dicom
 *
 * dicom を共有した際のレスポンス
 */
@Keep
data class ShareDicomResponse(
    @JsonField("share_id")
    val shareId: String,
    @JsonField("study_id")
    val studyId: String,
    @JsonField("tenant_id")
    val tenantId: String
)
