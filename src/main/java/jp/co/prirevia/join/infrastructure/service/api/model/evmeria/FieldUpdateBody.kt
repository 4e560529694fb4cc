/*
 * Request body that sends one field id with its list of string values, written to JSON by Gson.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FieldUpdateBody(
    @SerializedName("field_id") val fieldId: String,
    @SerializedName("values") val values: List<String>,
)
