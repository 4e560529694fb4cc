/*
 * Request body that carries the single protocol_id to add, serialized by Gson.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProtocolAddBody(
    @SerializedName("protocol_id")
    val protocolId: String
)
