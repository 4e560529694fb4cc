/*
 * Holds protocol data with its list of steps; both nullable.
 */
package app.relations

import jp.co.prirevia.join.database.model.ProtocolDataEntity

data class ProtocolWithSteps(
    val protocolDataEntity: ProtocolDataEntity?,
    val stepsWithFields: List<StepWithFields>?
)
