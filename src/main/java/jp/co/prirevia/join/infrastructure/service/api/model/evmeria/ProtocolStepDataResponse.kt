package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Kept from shrinking; one protocol step with its field entries in order.
 */
@Keep
data class ProtocolStepDataResponse(
    @JsonField("fields")
    val fields: List<ProtocolStepFieldEntryResponse>,
    @JsonField("name")
    val name: String,
    @JsonField("protocol_step_id")
    val protocolStepId: String,
)
