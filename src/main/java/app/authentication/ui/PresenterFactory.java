/*
 * Dagger factory that assembles an AuthenticationViewModelFactory from eight injected providers.
 * The constructor stores each provider in its matching field. get() resolves every provider again
 * on each call and passes the eight results to the AuthenticationViewModelFactory constructor, so
 * each call yields a new object built from whatever the providers return at that moment. The only
 * state kept between calls is the stored providers.
 */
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
    /**
     * Resolved last in get(), matching its last position in the constructor.
     */
    public final Provider<UiMessageFactory> messageBuilderProvider;
    public final Provider<AuthenticationEvents> authenticationProvider;
    public final Provider<AuthenticationNavigationController> navigationControllerProvider;
    public final Provider<TelephonyInfoProvider> telephonyInfoProvider;
    public final Provider<NetworkMonitor> networkProvider;
    public final Provider<UseCaseFactory> useCaseFactoryProvider;
    public final Provider<AuthenticationViewModelUseCases> useCaseProvider;
    public final Provider<RegionHolder> regionServiceProvider;

    /**
     * Parameters arrive in a different order from the field declarations, with messageBuilderProvider
     * last. get() passes the resolved values on in this parameter order.
     */
    public PresenterFactory(
            Provider<AuthenticationEvents> authenticationProvider,
            Provider<AuthenticationNavigationController> navigationControllerProvider,
            Provider<TelephonyInfoProvider> telephonyInfoProvider,
            Provider<NetworkMonitor> networkProvider,
            Provider<UseCaseFactory> useCaseFactoryProvider,
            Provider<AuthenticationViewModelUseCases> useCaseProvider,
            Provider<RegionHolder> regionServiceProvider,
            Provider<UiMessageFactory> messageBuilderProvider
    ) {
        this.authenticationProvider = authenticationProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.telephonyInfoProvider = telephonyInfoProvider;
        this.networkProvider = networkProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.regionServiceProvider = regionServiceProvider;
        this.messageBuilderProvider = messageBuilderProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are resolved in this order,
        // from authenticationProvider through messageBuilderProvider; a provider that throws stops
        // construction before the later providers are called.
        return new AuthenticationViewModelFactory(
                  this.authenticationProvider.get(),
                  this.navigationControllerProvider.get(),
                  this.telephonyInfoProvider.get(),
                  this.networkProvider.get(),
                  this.useCaseFactoryProvider.get(),
                  this.useCaseProvider.get(),
                  this.regionServiceProvider.get(),
                  this.messageBuilderProvider.get());
    }
}
