/*
 * Holds one protocol step parsed by Gson from the JSON keys fields, name and protocol_step_id.
 */
package app.evmeria.mapping

import com.google.gson.annotations.SerializedName

data class ProtocolStepResponse(
    @SerializedName("fields")
    val fields: List<ProtocolStepFieldResponse>,
    @SerializedName("name")
    val name: String,
    @SerializedName("protocol_step_id")
    val protocolStepId: String
)
