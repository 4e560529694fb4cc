/*
 * A Dagger factory. The constructor only stores the four providers, and each get() asks every
 * provider for an instance and returns a new ChangeEmailViewModelFactory built from them. Whether
 * those instances are shared or fresh depends on each provider's own scoping.
 */
package app.changeemail;

import app.domain.provider.UserLastSeenFetcher;
import app.messages.UiMessageFactory;
import javax.inject.Provider;
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions;

/**
 * The e-mail change screens' view model factory binding (ChangeEmailActivityInjector and
 * ChangeEmailFragmentInjector): a ChangeEmailViewModelFactory over the given providers' instances.
 */
public final class ChangeEmailViewModelFactoryProvider implements dagger.internal.Factory<ChangeEmailViewModelFactory> {
    public final Provider<ChangeEmailActions> actions;
    public final Provider<UserLastSeenFetcher> userFetcher;
    public final Provider<UserSessionApplicationService> userSessionService;
    /**
     * This is a raw Provider, typed only by the cast in get(), so whatever it is bound to must
     * yield a UiMessageFactory.
     */
    public final Provider messageFactory;

    public ChangeEmailViewModelFactoryProvider(Provider<ChangeEmailActions> actions, Provider<UserLastSeenFetcher> userFetcher,
            Provider<UserSessionApplicationService> userSessionService, Provider messageFactory) {
        this.actions = actions;
        this.userFetcher = userFetcher;
        this.userSessionService = userSessionService;
        this.messageFactory = messageFactory;
    }

    @Override
    public final ChangeEmailViewModelFactory get() {
        // The arguments follow the constructor's order. A message factory of another type fails
        // here with ClassCastException.
        return new ChangeEmailViewModelFactory(actions.get(), userFetcher.get(), userSessionService.get(),
                (UiMessageFactory) messageFactory.get());
    }
}
