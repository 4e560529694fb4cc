package app.di.factories;

import app.data.api.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase;

/**
 * Builds a new GetInvitationsUseCase over the delegate's invitation repository on each get(). Home's
 * injector makes it with kind 1, the one kind its injectors use.
 */
public final class InvitationServiceFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    public InvitationServiceFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return new GetInvitationsUseCase((ProgressRepository) delegate.get());
    }
}
