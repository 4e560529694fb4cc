package jp.co.prirevia.join.domain.model.dicom

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Body that can be used as payload to share dicom
 *
 * 共有 API のリクエストボディ
 */
@Keep
data class ShareDicomBody(
    @SerializedName("study_id")
    val studyId: String,
    @SerializedName("tenant_id")
    val tenantId: String
)
