package app.notifications.factory

import app.data.api.SessionProvider
import app.util3.NetworkMonitor
import jp.co.prirevia.join.domain.model.enterprise.Session
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2
import javax.inject.Inject

/**
 * Takes the same two dependencies as the list and detail use cases and has no body.
 */
class EnterpriseSettingsUseCase @Inject constructor(
    private val enterpriseRepository: SessionProvider,
    private val networkMonitor: NetworkMonitor
) {
    /**
     * Opens a JOIN session in the provider's region with the id token; offline it fails with -2
     * without a request.
     */
    suspend fun execute(clientRegionInfo: Region, idToken: String): Result2<Session> =
        if (!networkMonitor.isOnline()) Result2.Error(-2)
        else enterpriseRepository.fetchSession(clientRegionInfo, idToken)
}
