package app.notifications.factory

import app.data.api.SessionProvider
import app.util3.NetworkMonitor
import jp.co.prirevia.join.domain.model.enterprise.IdToken
import result.Result2
import javax.inject.Inject

/**
 * CaseModule variant 0 builds a new one of these on each get() call.
 */
class EnterpriseDetailUseCase @Inject constructor(
    private val enterpriseRepository: SessionProvider,
    private val networkMonitor: NetworkMonitor
) {
    /**
     * Exchanges the authorization code the provider's redirect brought for the user's id token;
     * offline it fails with -2 without a request.
     */
    suspend fun execute(oauthHostBaseUrl: String, clientId: String, code: String): Result2<IdToken> =
        if (!networkMonitor.isOnline()) Result2.Error(-2)
        else enterpriseRepository.signInWith(oauthHostBaseUrl, clientId, code)
}
