/*
 * Pairs a DICOM study_id with the url the API returns for it.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class DicomUrlResponse(
    @SerializedName("study_id")
    val studyId: String,
    @SerializedName("url")
    val url: String
)
