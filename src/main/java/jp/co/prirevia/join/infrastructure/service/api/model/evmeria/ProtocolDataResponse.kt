package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Kept from shrinking; every property, steps included, is declared non-null.
 */
@Keep
data class ProtocolDataResponse(
    @JsonField("main")
    val main: Boolean,
    @JsonField("name")
    val name: String,
    @JsonField("protocol_id")
    val protocolId: String,
    @JsonField("steps")
    val steps: List<ProtocolStepDataResponse>,
)
