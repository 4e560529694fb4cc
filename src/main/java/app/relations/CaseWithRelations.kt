/*
 * Groups a case with its information record, event and protocols with their steps; every property
 * may be null.
 */
package app.relations

import jp.co.prirevia.join.database.model.CaseEntity
import jp.co.prirevia.join.database.model.CaseInformationEntity
import jp.co.prirevia.join.database.model.EventEntity

data class CaseWithRelations(
    val caseEntity: CaseEntity?,
    val caseInformationEntity: CaseInformationEntity?,
    val protocolsWithSteps: List<ProtocolWithSteps>?,
    val eventEntity: EventEntity?
)
