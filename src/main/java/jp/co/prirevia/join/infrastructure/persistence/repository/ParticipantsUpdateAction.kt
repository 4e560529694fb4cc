/*
 * Posts the given participant list as the new value of the repository's participant store.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

import app.mivalia.Participant

import java.util.ArrayList

private class ParticipantsUpdateAction(
    private val repository: CallRepository,
    private val participants: ArrayList<Participant>,
) {
    operator fun invoke() {
        repository.participantStore.postValue(participants)
    }
}
