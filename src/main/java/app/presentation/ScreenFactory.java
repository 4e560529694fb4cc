package app.presentation;

import account.services.AccountServices;

import account.update.ScreenLockProvider;

import account.update.TelephonyClient;

import app.bootstrap.StringResourceProvider;

import app.messages.UiMessageFactory;

import app.region.RegionHolder;

import app.settings2.SettingsStore;

import app.util3.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;

import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService;

import jp.co.prirevia.join.presentation.profile.ProfileEvents;

/**
 * Assembles a ProfileViewModelFactory from twelve providers. ProfileEvents goes first, and
 * ProfileViewModelUseCases, the type ChatFactory builds, goes next to last.
 */
public final class ScreenFactory implements Factory {
    public final Provider<AccountServices> accountServicesProvider;
    public final Provider<CallApplicationService> callApplicationServiceProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;
    public final Provider<ProfileEvents> profileEventsProvider;
    public final Provider<ProfileViewModelUseCases> profileViewModelUseCasesProvider;
    public final Provider<RegionHolder> regionHolderProvider;
    public final Provider<ScreenLockProvider> screenLockProviderProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<StringResourceProvider> stringResourceProviderProvider;
    public final Provider<TelephonyClient> telephonyClientProvider;
    public final Provider<UiMessageFactory> uiMessageFactoryProvider;
    public final Provider<UserSessionApplicationService> userSessionServiceProvider;

    /**
     * Fields are declared alphabetically, but parameter and assignment order follows the
     * ProfileViewModelFactory constructor. Keep the lists in step when adding a dependency.
     */
    public ScreenFactory(Provider<ProfileEvents> provider, Provider<UserSessionApplicationService> provider2, Provider<AccountServices> provider3, Provider<RegionHolder> provider4, Provider<TelephonyClient> provider5, Provider<SettingsStore> provider6, Provider<ScreenLockProvider> provider7, Provider<NetworkMonitor> provider8, Provider<UiMessageFactory> provider9, Provider<StringResourceProvider> provider10, Provider<ProfileViewModelUseCases> provider11, Provider<CallApplicationService> provider12) {
        this.profileEventsProvider = provider;
        this.userSessionServiceProvider = provider2;
        this.accountServicesProvider = provider3;
        this.regionHolderProvider = provider4;
        this.telephonyClientProvider = provider5;
        this.settingsStoreProvider = provider6;
        this.screenLockProviderProvider = provider7;
        this.networkMonitorProvider = provider8;
        this.uiMessageFactoryProvider = provider9;
        this.stringResourceProviderProvider = provider10;
        this.profileViewModelUseCasesProvider = provider11;
        this.callApplicationServiceProvider = provider12;
    }

    @Override
    public final Object get() {
        // Providers are resolved in argument order on every call. Unscoped ones create new
        // objects, so two calls share none of those dependencies.
        return new ProfileViewModelFactory(this.profileEventsProvider.get(), this.userSessionServiceProvider.get(), this.accountServicesProvider.get(), this.regionHolderProvider.get(), this.telephonyClientProvider.get(), this.settingsStoreProvider.get(), this.screenLockProviderProvider.get(), this.networkMonitorProvider.get(), this.uiMessageFactoryProvider.get(), this.stringResourceProviderProvider.get(), this.profileViewModelUseCasesProvider.get(), this.callApplicationServiceProvider.get());
    }
}
