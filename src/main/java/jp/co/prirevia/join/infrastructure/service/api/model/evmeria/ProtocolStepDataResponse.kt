/*
 * One protocol step as parsed by Gson, holding its id, its name and the field entries it contains.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProtocolStepDataResponse(
    @SerializedName("fields")
    val fields: List<ProtocolStepFieldEntryResponse>,
    @SerializedName("name")
    val name: String,
    @SerializedName("protocol_step_id")
    val protocolStepId: String,
)
