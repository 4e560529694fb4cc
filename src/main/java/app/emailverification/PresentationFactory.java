/*
 * Dagger factory that builds one of two view-model factories, chosen by the kind value fixed at
 * construction. Each get() call reads the three providers in order and casts their values to the
 * constructor parameter types that kind needs, so the providers passed in must match the kind.
 */
package app.emailverification;

import javax.inject.Provider;

import app.messages.UiMessageFactory;
import app.notifications2.NotificationSettingsViewModelFactory;

import core.callback.ResultHandler;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService;
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount;

public final class PresentationFactory implements Factory {
    /**
     * Selects what get() builds: 0 gives an EmailVerificationViewModelFactory, and any other
     * value, including negatives, gives a NotificationSettingsViewModelFactory.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public PresentationFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A provider of the wrong type for this kind fails here with ClassCastException,
                // not at construction.
                return new EmailVerificationViewModelFactory((PendingAccount) this.firstProvider.get(), (AuthenticationApplicationService) this.secondProvider.get(), (UiMessageFactory) this.thirdProvider.get());
            default:
                return new NotificationSettingsViewModelFactory((NotificationApplicationService) this.firstProvider.get(), (ResultHandler) this.secondProvider.get(), (UiMessageFactory) this.thirdProvider.get());
        }
    }
}
