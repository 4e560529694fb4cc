package app.evmeria.mapping

import tg.b_2

/**
 * Keys in the annotations are snake_case while the properties are camelCase.
 */
data class ProtocolStepResponse(
    @b_2("fields")
    val fields: List<ProtocolStepFieldResponse>,
    @b_2("name")
    val name: String,
    @b_2("protocol_step_id")
    val protocolStepId: String
)
