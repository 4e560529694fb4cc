/*
 * Dagger factory that, on each get() call, reads a UserSessionApplicationService, an
 * ErrorPresenter, a PresentationComponentFactory and a UiMessageFactory from its providers. It
 * hands them to a new PasswordViewModelFactory. The constructor only stores the providers, so no
 * dependency is resolved until get() runs.
 */
package session2;

import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;

/**
 * Builds a PasswordViewModelFactory.
 */
public final class UserSessionFactory implements Factory {

    public final Provider<UserSessionApplicationService> userSessionServiceProvider;
    public final Provider<ErrorPresenter> errorPresenterProvider;
    public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;
    public final Provider<UiMessageFactory> messageBuilderProvider;

    public UserSessionFactory(
            Provider<UserSessionApplicationService> userSessionServiceProvider,
            Provider<ErrorPresenter> errorPresenterProvider,
            Provider<PresentationComponentFactory> presentationComponentFactoryProvider,
            Provider<UiMessageFactory> messageBuilderProvider
    ) {
        this.userSessionServiceProvider = userSessionServiceProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
        this.messageBuilderProvider = messageBuilderProvider;
    }

    /**
     * Each call returns a separate PasswordViewModelFactory. Its dependencies are shared with
     * other objects only if their providers cache them.
     */
    @Override
    public final Object get() {
        UserSessionApplicationService service = userSessionServiceProvider.get();
        ErrorPresenter errorPresenter = errorPresenterProvider.get();
        PresentationComponentFactory componentFactory = presentationComponentFactoryProvider.get();
        UiMessageFactory messageFactory = messageBuilderProvider.get();
        // The order is service, error presenter, component factory, message factory, which is the
        // same order in which the providers are declared and read.
        return new PasswordViewModelFactory(service, errorPresenter, componentFactory, messageFactory);
    }

}
