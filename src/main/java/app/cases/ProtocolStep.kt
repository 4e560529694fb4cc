/*
 * Step value pairing an id and name with its ProtocolStepField list.
 */
package app.cases

import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField

data class ProtocolStep(
    val protocolStepId: String,
    val name: String,
    val fields: List<ProtocolStepField>,
)
