package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Kept from shrinking; the request carries only the protocol's identifier.
 */
@Keep
data class ProtocolAddBody(
    @JsonField("protocol_id")
    val protocolId: String
)
