/*
 * Assembles a ProfileViewModelUseCases bundle from ten providers. They cover the user locale,
 * logout, verification, registration, settings, profile and status holders, tenant clearing, a
 * tenant repository client and case updates. Each get() resolves all ten providers afresh and
 * passes them positionally to a new ProfileViewModelUseCases, keeping no instance between calls.
 * ScreenFactory takes a provider of exactly this bundle type.
 */
package app.presentation;

import app.cases.usecase.CaseUpdateUseCase;

import app.domain.provider.UserLocaleHolder;

import app.domain.provider.UserLogoutHolder;

import app.domain.provider.UserRegistrationHolder;

import app.domain.provider.UserStatusHolder;

import app.domain.provider.UserVerificationHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantRepositoryClient;

import tenant.ClearTenantsUseCase;

import app.domain.provider.UserProfileHolder;

import app.domain.provider.UserSettingsHolder;

public final class ChatFactory implements Factory {
    /**
     * Field declaration order is alphabetical and unrelated to the constructor; rely on the
     * constructor for positions.
     */
    public final Provider<CaseUpdateUseCase> caseUpdateUseCaseProvider;
    public final Provider<TenantRepositoryClient> tenantRepositoryClientProvider;
    public final Provider<ClearTenantsUseCase> clearTenantsUseCaseProvider;
    public final Provider<UserLocaleHolder> userLocaleHolderProvider;
    public final Provider<UserLogoutHolder> userLogoutHolderProvider;
    public final Provider<UserProfileHolder> userProfileHolderProvider;
    public final Provider<UserRegistrationHolder> userRegistrationHolderProvider;
    public final Provider<UserSettingsHolder> userSettingsHolderProvider;
    public final Provider<UserStatusHolder> userStatusHolderProvider;
    public final Provider<UserVerificationHolder> userVerificationHolderProvider;

    /**
     * The order here mirrors the ProfileViewModelUseCases argument list in get(), so adding a
     * dependency means extending both lists in the same position.
     */
    public ChatFactory(Provider<UserLocaleHolder> userLocaleHolderProvider, Provider<UserLogoutHolder> userLogoutHolderProvider, Provider<UserVerificationHolder> userVerificationHolderProvider, Provider<UserRegistrationHolder> userRegistrationHolderProvider, Provider<UserSettingsHolder> userSettingsHolderProvider, Provider<UserProfileHolder> userProfileHolderProvider, Provider<UserStatusHolder> userStatusHolderProvider, Provider<ClearTenantsUseCase> clearTenantsUseCaseProvider, Provider<TenantRepositoryClient> tenantRepositoryClientProvider, Provider<CaseUpdateUseCase> caseUpdateUseCaseProvider) {
        this.userLocaleHolderProvider = userLocaleHolderProvider;
        this.userLogoutHolderProvider = userLogoutHolderProvider;
        this.userVerificationHolderProvider = userVerificationHolderProvider;
        this.userRegistrationHolderProvider = userRegistrationHolderProvider;
        this.userSettingsHolderProvider = userSettingsHolderProvider;
        this.userProfileHolderProvider = userProfileHolderProvider;
        this.userStatusHolderProvider = userStatusHolderProvider;
        this.clearTenantsUseCaseProvider = clearTenantsUseCaseProvider;
        this.tenantRepositoryClientProvider = tenantRepositoryClientProvider;
        this.caseUpdateUseCaseProvider = caseUpdateUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked left to right, locale holder first and case update use case last,
        // and an exception from any one abandons the construction.
        return new ProfileViewModelUseCases(this.userLocaleHolderProvider.get(), this.userLogoutHolderProvider.get(), this.userVerificationHolderProvider.get(), this.userRegistrationHolderProvider.get(), this.userSettingsHolderProvider.get(), this.userProfileHolderProvider.get(), this.userStatusHolderProvider.get(), this.clearTenantsUseCaseProvider.get(), this.tenantRepositoryClientProvider.get(), this.caseUpdateUseCaseProvider.get());
    }
}
