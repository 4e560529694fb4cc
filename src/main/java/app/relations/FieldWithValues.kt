/*
 * Joins a protocol step field entry with its data records; either property may be null.
 */
package app.relations

import jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldEntryEntity

data class FieldWithValues(
    val protocolStepFieldEntryEntity: ProtocolStepFieldEntryEntity?,
    val protocolStepFieldDataEntities: List<ProtocolStepFieldDataEntity>?
)
