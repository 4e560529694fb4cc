package jp.co.prirevia.join.domain.model.call

import app.mivalia.Participant

/**
 * Joins participant names with a comma and space, so names a and b give "a, b".
 */
fun List<Participant>.participantNames(): String = joinToString(", ") {
    it.name
}
