/*
 * One field entry of a protocol step, parsed by Gson; values, author and updatedAt are nullable,
 * so those JSON keys may be null or absent.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProtocolStepFieldEntryResponse(
    @SerializedName("field_id")
    val fieldId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<String>?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("type")
    val type: String,
)
