/*
 * Holds a SessionProvider and a NetworkMonitor for injection and declares no operations.
 */
package app.notifications.factory

import app.data.api.SessionProvider
import app.util3.NetworkMonitor
import javax.inject.Inject

class EnterpriseListUseCase @Inject constructor(
    val enterpriseRepository: SessionProvider,
    val networkMonitor: NetworkMonitor
)
