package app.authentication.ui;

import account.update.TelephonyInfoProvider;

import app.messages.UiMessageFactory;
import app.region.RegionHolder;
import app.util3.NetworkMonitor;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.authentication.AuthenticationEvents;
import jp.co.prirevia.join.presentation.authentication.AuthenticationNavigationController;

public final class PresenterFactory implements dagger.internal.Factory {
    public final Provider<UiMessageFactory> sessionProvider;
    public final Provider<AuthenticationEvents> authenticationProvider;
    public final Provider<AuthenticationNavigationController> loginProvider;
    public final Provider<TelephonyInfoProvider> dataProvider;
    public final Provider<NetworkMonitor> networkProvider;
    public final Provider<UseCaseFactory> repositoryProvider;
    public final Provider<AuthenticationViewModelUseCases> useCaseProvider;
    public final Provider<RegionHolder> mapperProvider;

    /**
     * Parameters arrive in a different order from the field declarations, with sessionProvider
     * last. get() passes the resolved values on in this parameter order.
     */
    public PresenterFactory(
            Provider<AuthenticationEvents> authenticationProvider,
            Provider<AuthenticationNavigationController> loginProvider,
            Provider<TelephonyInfoProvider> dataProvider,
            Provider<NetworkMonitor> networkProvider,
            Provider<UseCaseFactory> repositoryProvider,
            Provider<AuthenticationViewModelUseCases> useCaseProvider,
            Provider<RegionHolder> mapperProvider,
            Provider<UiMessageFactory> sessionProvider
    ) {
        this.authenticationProvider = authenticationProvider;
        this.loginProvider = loginProvider;
        this.dataProvider = dataProvider;
        this.networkProvider = networkProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Every call resolves all eight providers and builds a new AuthenticationViewModelFactory.
        // The session provider's value goes last, matching that constructor's order.
        return new AuthenticationViewModelFactory(
                  this.authenticationProvider.get(),
                  this.loginProvider.get(),
                  this.dataProvider.get(),
                  this.networkProvider.get(),
                  this.repositoryProvider.get(),
                  this.useCaseProvider.get(),
                  this.mapperProvider.get(),
                  this.sessionProvider.get());
    }
}
