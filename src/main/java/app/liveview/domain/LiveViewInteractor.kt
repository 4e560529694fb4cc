package app.liveview.domain

import app.data.api.TokenProvider
import javax.inject.Inject

/**
 * Built by injection. It exposes a TokenProvider under the name liveViewRepository.
 */
class LiveViewInteractor @Inject constructor(
    val liveViewRepository: TokenProvider
) {
    /** The group's live-view page URL (the repository's token call answers it). */
    suspend fun fetchLiveViewUrl(groupId: String) = liveViewRepository.fetchToken(groupId)
}
