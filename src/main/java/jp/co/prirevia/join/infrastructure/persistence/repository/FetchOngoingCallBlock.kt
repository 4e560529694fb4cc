/*
 * Fetches a call by id through the repository's API client and, only when caching is requested,
 * fills the repository's media-type, participant and item stores from it before returning it.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.domain.model.call.toCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class FetchOngoingCallBlock(
    private val repository: CallRepository,
    private val callId: String,
    private val keepParticipantsInCache: Boolean,
) {
    suspend operator fun invoke(): CallResponse? {
        // The id is recorded before the fetch, so it stays set even when the response holds no
        // call.
        repository.currentCallId = callId

        val call = repository.apiClient.fetchCall(callId).data

        // Without caching, the call or null comes back with no store touched.
        if (!keepParticipantsInCache) {
            return call
        }

        val ongoingCall = call ?: return null

        repository.mediaTypeStore.set(RtcMediaType.fromValue(ongoingCall.mediaType))

        val groupJID = ongoingCall.groupJid
        repository.loadGroupParticipants(groupJID)

        withContext(Dispatchers.Main) {
            repository.selfParticipantStore.save(ongoingCall.selfParticipantId)
        }

        repository.saveParticipants(ongoingCall.participants)

        // Null and false both become true, and an existing true is left alone.
        if (repository.isParticipantsLoaded.value != true) {
            repository.isParticipantsLoaded.value = true
        }

        repository.itemStore.saveItems(listOf(ongoingCall.toCall()), null)
        return call
    }
}
