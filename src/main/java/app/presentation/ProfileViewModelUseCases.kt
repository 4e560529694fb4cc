/*
 * Groups the ten user, tenant and case dependencies that ProfileViewModel receives into one
 * injectable value, which ProfileViewModelFactory passes through as useCases.
 */
package app.presentation

import app.cases.usecase.CaseUpdateUseCase
import app.domain.provider.UserLocaleHolder
import app.domain.provider.UserLogoutHolder
import app.domain.provider.UserProfileHolder
import app.domain.provider.UserRegistrationHolder
import app.domain.provider.UserSettingsHolder
import app.domain.provider.UserStatusHolder
import app.domain.provider.UserVerificationHolder
import javax.inject.Inject
import tenant.TenantRepositoryClient
import tenant.ClearTenantsUseCase

/**
 * The injector picks each property's object by its declared type alone, so the property names play
 * no part in what arrives; equals and copy cover all ten fields.
 */
data class ProfileViewModelUseCases @Inject constructor(
    val loadLocalUserAsFlow: UserLocaleHolder,
    val updateLocalUserName: UserLogoutHolder,
    val uploadAvatar: UserVerificationHolder,
    val updateUserPosition: UserRegistrationHolder,
    val getSupportUser: UserSettingsHolder,
    val deleteUserAvatar: UserProfileHolder,
    val isEnterpriseLoginUseCase: UserStatusHolder,
    val clearTenantsUseCase: ClearTenantsUseCase,
    val getMainTenantUseCase: TenantRepositoryClient,
    val clearCaseRelatedCacheUseCase: CaseUpdateUseCase
)
