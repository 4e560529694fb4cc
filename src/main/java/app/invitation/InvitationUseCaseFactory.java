package app.invitation;

import app.data.api.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeclineInvitation over the delegate's invitation repository on each get() (kind 0, as
 * Home's injector makes it), or the exams tab's view model factory over the delegate's tenant list (kind 1,
 * as ExamsFragmentSubcomponent makes it).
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
        if (kind == 1) {
            return new app.exams.ExamsViewModelFactory((tenant.TenantListObserver) delegate.get());
        }
        return new DeclineInvitation((ProgressRepository) delegate.get());
    }
}
