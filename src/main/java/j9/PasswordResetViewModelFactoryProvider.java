/*
 * A Dagger factory for PasswordResetViewModelFactory. get() reads the region context, the network
 * monitor, the authentication service and the message factory from their providers, and builds a
 * new view model factory from them on every call.
 */
package j9;

import javax.inject.Provider;

import app.messages.UiMessageFactory;
import app.util3.NetworkMonitor;
import dagger.internal.Factory;
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;
import passwordreset.PasswordResetViewModelFactory;

/**
 * Makes the password reset screen's view model factory, over the region it was opened for; kind is
 * the binding's index in the screen's component.
 */
public final class PasswordResetViewModelFactoryProvider implements Factory<PasswordResetViewModelFactory> {
    public final Provider<RegionContext> regionContext;
    public final Provider<NetworkMonitor> networkMonitor;
    public final Provider<AuthenticationApplicationService> authenticationService;
    public final Provider<UiMessageFactory> messageBuilder;
    public final int kind;

    /**
     * Only the providers are stored here, so none of the four dependencies is created until get()
     * runs.
     */
    public PasswordResetViewModelFactoryProvider(Provider<RegionContext> regionContext, Provider<NetworkMonitor> networkMonitor,
            Provider<AuthenticationApplicationService> authenticationService, Provider<UiMessageFactory> messageBuilder, int kind) {
        this.regionContext = regionContext;
        this.networkMonitor = networkMonitor;
        this.authenticationService = authenticationService;
        this.messageBuilder = messageBuilder;
        this.kind = kind;
    }

    @Override
    public PasswordResetViewModelFactory get() {
        // The values are passed in the constructor's order: region, monitor, service, message
        // factory. Each provider is asked once per call, so two calls give two separate view model
        // factories.
        return new PasswordResetViewModelFactory(regionContext.get(), networkMonitor.get(), authenticationService.get(), messageBuilder.get());
    }
}
