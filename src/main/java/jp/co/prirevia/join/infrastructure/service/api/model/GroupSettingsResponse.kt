/*
 * Reads a group settings JSON object and keeps only its role string.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupSettingsResponse(
    @field:SerializedName("role") val role: String,
)
