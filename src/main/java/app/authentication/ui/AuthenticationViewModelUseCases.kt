/*
 * Groups two injected use cases into one value that the factory passes to the authentication view
 * model.
 */
package app.authentication.ui

import app.notifications.factory.EnterpriseDetailUseCase
import app.notifications.factory.EnterpriseSettingsUseCase
import javax.inject.Inject

data class AuthenticationViewModelUseCases @Inject constructor(
    val getOauth2TokenUseCase: EnterpriseDetailUseCase,
    val getSessionsByIdTokenUseCase: EnterpriseSettingsUseCase
)
