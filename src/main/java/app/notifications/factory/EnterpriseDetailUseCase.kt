package app.notifications.factory

import app.data.api.SessionProvider
import app.util3.NetworkMonitor
import javax.inject.Inject

/**
 * CaseModule variant 0 builds a new one of these on each get() call.
 */
class EnterpriseDetailUseCase @Inject constructor(
    private val enterpriseRepository: SessionProvider,
    private val networkMonitor: NetworkMonitor
)
