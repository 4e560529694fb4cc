package session2;

import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;

/**
 * Builds a PasswordViewModelFactory. The field names do not match their types, so go by the types.
 */
public final class UserSessionFactory implements Factory {

    public final Provider<UserSessionApplicationService> serviceProvider;
    public final Provider<ErrorPresenter> storeProvider;
    public final Provider<PresentationComponentFactory> clockProvider;
    public final Provider<UiMessageFactory> gatewayProvider;

    public UserSessionFactory(
            Provider<UserSessionApplicationService> serviceProvider,
            Provider<ErrorPresenter> storeProvider,
            Provider<PresentationComponentFactory> clockProvider,
            Provider<UiMessageFactory> gatewayProvider
    ) {
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.gatewayProvider = gatewayProvider;
    }

    /**
     * Each provider is read once per call, in the order the fields are declared.
     */
    @Override
    public final Object get() {
        UserSessionApplicationService service = serviceProvider.get();
        ErrorPresenter errorPresenter = storeProvider.get();
        PresentationComponentFactory componentFactory = clockProvider.get();
        UiMessageFactory messageFactory = gatewayProvider.get();
        // The order is service, error presenter, component factory, message factory.
        return new PasswordViewModelFactory(service, errorPresenter, componentFactory, messageFactory);
    }

}
