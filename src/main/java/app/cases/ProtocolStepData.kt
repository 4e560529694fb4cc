/*
 * Step value pairing an id and name with its ProtocolStepFieldEntry list.
 */
package app.cases

import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry

data class ProtocolStepData(
    val protocolStepId: String,
    val name: String,
    val fields: List<ProtocolStepFieldEntry>,
)
