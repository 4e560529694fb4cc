/*
 * Holds one recorded location of a case as Gson parses it from JSON, with coordinates, accuracy,
 * owning user and case, creation time as raw text and accumulated distance.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaseLocationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("accuracy") val accuracy: Double,
    @SerializedName("user_id") val userId: String,
    @SerializedName("case_id") val caseId: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("accumulated_distance") val accumulatedDistance: Float,
)
