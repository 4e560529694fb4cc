package factories;

import javax.inject.Provider;

import app.ui.people.PeopleViewModelFactory;
import app.usecase.factory.GroupDetailUseCase;
import dagger.internal.Factory;
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase;

/**
 * Builds the people screen's view-model factory (PeopleViewModelFactory) from the invitations'
 * look-up and the group look-up, as the people screen's injector hands them in.
 */
@SuppressWarnings("rawtypes")
public final class PeopleProviderFactory implements Factory {
    private final Provider invitationsProvider;
    private final Provider groupDetailProvider;

    public PeopleProviderFactory(Provider invitationsProvider, Provider groupDetailProvider) {
        this.invitationsProvider = invitationsProvider;
        this.groupDetailProvider = groupDetailProvider;
    }

    @Override
    public Object get() {
        return new PeopleViewModelFactory((GetInvitationsUseCase) invitationsProvider.get(),
                (GroupDetailUseCase) groupDetailProvider.get());
    }
}
