package jp.co.prirevia.join.domain.model.dicom

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Response when sharing a dicom
 *
 * dicom を共有した際のレスポンス
 */
@Keep
data class ShareDicomResponse(
    @SerializedName("share_id")
    val shareId: String,
    @SerializedName("study_id")
    val studyId: String,
    @SerializedName("tenant_id")
    val tenantId: String
)
