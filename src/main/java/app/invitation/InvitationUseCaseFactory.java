package app.invitation;

import app.data.api.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeclineInvitation over the delegate's invitation repository on each get() (kind 0, as
 * Home's injector makes it).
 */
public final class InvitationUseCaseFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    public InvitationUseCaseFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return new DeclineInvitation((ProgressRepository) delegate.get());
    }
}
