/*
 * Holds the single token field of a DICOM share-token response.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class DicomShareTokenResponse(
    @SerializedName("token")
    val token: String,
)
