package jp.co.prirevia.join.domain.model.call

import app.mivalia.Participant

/**
 * The call's title from its participants, as participantNames gives it: names A and B give "A, B".
 */
fun List<Participant>.joinParticipantNames(): String = joinToString(", ") {
    it.name
}
