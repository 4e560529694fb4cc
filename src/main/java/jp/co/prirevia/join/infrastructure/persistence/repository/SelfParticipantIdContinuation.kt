/*
 * Suspends to fetch the self participant id from the repository, passing null.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

internal class SelfParticipantIdContinuation(private val repository: CallRepository) {
    suspend fun invokeSuspend(): Any? = repository.getSelfParticipantId(null)
}
