package app.notifications.factory

import app.data.api.SessionProvider
import app.util3.NetworkMonitor
import javax.inject.Inject

/**
 * Takes the same two dependencies as the list and detail use cases and has no body.
 */
class EnterpriseSettingsUseCase @Inject constructor(
    private val enterpriseRepository: SessionProvider,
    private val networkMonitor: NetworkMonitor
)
