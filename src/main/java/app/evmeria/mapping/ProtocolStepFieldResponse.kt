/*
 * Gson shape of one protocol step field. Type stays a raw string until mapping, and the enum
 * values and both limits may be null.
 */
package app.evmeria.mapping

import com.google.gson.annotations.SerializedName

data class ProtocolStepFieldResponse(
    @SerializedName("field_id") val fieldId: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("enum_values") val enumValues: List<String>?,
    @SerializedName("multi_select") val multiSelect: Boolean,
    @SerializedName("lower_limit") val lowerLimit: Long?,
    @SerializedName("upper_limit") val upperLimit: Long?,
)
