/*
 * Gson shape of a protocol: its name, protocol_id and ordered list of steps.
 */
package app.evmeria.mapping

import com.google.gson.annotations.SerializedName

data class ProtocolResponse(
    @SerializedName("name") val name: String,
    @SerializedName("protocol_id") val protocolId: String,
    @SerializedName("steps") val steps: List<ProtocolStepResponse>,
)
