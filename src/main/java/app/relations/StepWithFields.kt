/*
 * Holds step data and its fields with values; both nullable.
 */
package app.relations

import jp.co.prirevia.join.database.model.ProtocolStepDataEntity

data class StepWithFields(
    val protocolStepDataEntity: ProtocolStepDataEntity?,
    val fieldsWithValues: List<FieldWithValues>?
)
