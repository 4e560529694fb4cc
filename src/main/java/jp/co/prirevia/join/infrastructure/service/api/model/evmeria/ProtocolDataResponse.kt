/*
 * Protocol as parsed by Gson, holding its name, id, main flag and ordered list of
 * ProtocolStepDataResponse steps.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProtocolDataResponse(
    @SerializedName("main")
    val main: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("protocol_id")
    val protocolId: String,
    @SerializedName("steps")
    val steps: List<ProtocolStepDataResponse>,
)
