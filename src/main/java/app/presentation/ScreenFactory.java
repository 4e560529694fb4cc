/*
 * Builds a ProfileViewModelFactory from twelve providers. They span profile events, the user
 * session service, account services, region, telephony, settings storage, screen lock, network
 * monitoring, UI messages, string resources, the profile use case bundle and the call service.
 * Each get() resolves every provider and passes the results positionally to a new
 * ProfileViewModelFactory. ProfileFactory yields a fresh ProfileEvents and ChatFactory a fresh
 * ProfileViewModelUseCases per call, so where those back the matching providers, each built view
 * model factory receives its own instances.
 */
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
     * Parameter order equals the argument order used in get(), with profileEventsProvider first
     * and callApplicationServiceProvider last. The alphabetical field declarations carry no
     * ordering meaning.
     */
    public ScreenFactory(Provider<ProfileEvents> profileEventsProvider, Provider<UserSessionApplicationService> userSessionServiceProvider, Provider<AccountServices> accountServicesProvider, Provider<RegionHolder> regionHolderProvider, Provider<TelephonyClient> telephonyClientProvider, Provider<SettingsStore> settingsStoreProvider, Provider<ScreenLockProvider> screenLockProviderProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<UiMessageFactory> uiMessageFactoryProvider, Provider<StringResourceProvider> stringResourceProviderProvider, Provider<ProfileViewModelUseCases> profileViewModelUseCasesProvider, Provider<CallApplicationService> callApplicationServiceProvider) {
        this.profileEventsProvider = profileEventsProvider;
        this.userSessionServiceProvider = userSessionServiceProvider;
        this.accountServicesProvider = accountServicesProvider;
        this.regionHolderProvider = regionHolderProvider;
        this.telephonyClientProvider = telephonyClientProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.screenLockProviderProvider = screenLockProviderProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.uiMessageFactoryProvider = uiMessageFactoryProvider;
        this.stringResourceProviderProvider = stringResourceProviderProvider;
        this.profileViewModelUseCasesProvider = profileViewModelUseCasesProvider;
        this.callApplicationServiceProvider = callApplicationServiceProvider;
    }

    @Override
    public final Object get() {
        // Every call queries all twelve providers in parameter order, so the result reflects
        // whatever scoping each provider applies. A failure in any one provider prevents
        // construction.
        return new ProfileViewModelFactory(this.profileEventsProvider.get(), this.userSessionServiceProvider.get(), this.accountServicesProvider.get(), this.regionHolderProvider.get(), this.telephonyClientProvider.get(), this.settingsStoreProvider.get(), this.screenLockProviderProvider.get(), this.networkMonitorProvider.get(), this.uiMessageFactoryProvider.get(), this.stringResourceProviderProvider.get(), this.profileViewModelUseCasesProvider.get(), this.callApplicationServiceProvider.get());
    }
}
