/*
 * Pairs a possibly null call record with its list of participant records.
 */
package app.relations

import jp.co.prirevia.join.database.model.CallEntity
import jp.co.prirevia.join.database.model.ParticipantEntity

data class CallWithParticipants(
    val callEntity: CallEntity?,
    val participantEntities: List<ParticipantEntity>
)
