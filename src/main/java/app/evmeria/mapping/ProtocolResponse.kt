package app.evmeria.mapping

import serialization.JsonField

/**
 * name, protocolId and steps are all non-null, though steps may be empty.
 */
data class ProtocolResponse(
    @JsonField("name") val name: String,
    @JsonField("protocol_id") val protocolId: String,
    @JsonField("steps") val steps: List<ProtocolStepResponse>,
)
