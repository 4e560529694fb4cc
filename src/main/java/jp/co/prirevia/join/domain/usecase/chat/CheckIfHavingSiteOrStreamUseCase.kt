package jp.co.prirevia.join.domain.usecase.chat

import app.site.SiteHolder
import app.stream.di.StreamRepoClientC
import javax.inject.Inject
import result.hasData
import result.getSuccessData

class CheckIfHavingSiteOrStreamUseCase @Inject constructor(
    private val getSitesUseCase: SiteHolder,
    private val getStreamsUseCase: StreamRepoClientC,
) {

    /**
     * Checks whether the given user has at least one site or stream.
     *
     * jid: The jid of the user to check
     */
    suspend fun isHavingSiteOrStream(jid: String): Boolean {
        // Streams are requested only when no site is found. A response without data counts as none
        // rather than as an error.
        val siteResponse = getSitesUseCase.siteRepository.fetchCatalog(jid)
        if (siteResponse.hasData() && siteResponse.getSuccessData().isNotEmpty()) return true

        val streamsResponse = getStreamsUseCase.streamRepository.fetchTags(jid)
        if (streamsResponse.hasData() && streamsResponse.getSuccessData().isNotEmpty()) return true
        return false
    }
}
