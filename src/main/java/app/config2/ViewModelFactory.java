/*
 * Supplies a GroupDetailsViewModelUseCases bundle. Eleven providers are stored at construction,
 * and each get() call asks every one of them for an instance. It then hands the results, in a
 * fixed position order, to a newly built GroupDetailsViewModelUseCases. This factory caches
 * nothing, so whether the bundled use cases are shared between calls depends only on how each
 * incoming provider is scoped. The result has the type that ConfigFactory's useCases provider
 * supplies.
 */
package app.config2;

import app.cases.usecase.FetchCasesUseCase;

import app.domain.provider.UserCurrentFetcher;

import app.invitation.InvitationStatusFetcher;

import app.invitation.SendInvitation;

import app.usecase.factory.GroupDetailUseCase;

import app.usecase.factory.GroupJoinUseCase;

import app.usecase.factory.GroupLeaveUseCase;

import app.usecase.factory.GroupListUseCase;

import app.usecase.factory.GroupMemberFetchUseCase;

import app.usecase.factory.GroupSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.FetchGroupUseCase;

public final class ViewModelFactory implements Factory {
    /**
     * Fields are declared alphabetically, which differs from the constructor's parameter order;
     * only the constructor order decides the positions passed on in get().
     */
    public final Provider<FetchCasesUseCase> fetchCasesUseCaseProvider;
    public final Provider<FetchGroupUseCase> fetchGroupUseCaseProvider;
    public final Provider<GroupDetailUseCase> groupDetailUseCaseProvider;
    public final Provider<GroupJoinUseCase> groupJoinUseCaseProvider;
    public final Provider<GroupLeaveUseCase> groupLeaveUseCaseProvider;
    public final Provider<GroupListUseCase> groupListUseCaseProvider;
    public final Provider<GroupMemberFetchUseCase> groupMemberFetchUseCaseProvider;
    public final Provider<GroupSettingsUseCase> groupSettingsUseCaseProvider;
    public final Provider<InvitationStatusFetcher> invitationStatusFetcherProvider;
    public final Provider<SendInvitation> sendInvitationProvider;
    public final Provider<UserCurrentFetcher> userCurrentFetcherProvider;

    /**
     * Parameter order matches the argument order passed to GroupDetailsViewModelUseCases in get(),
     * so inserting or reordering a provider means changing both places together, in the same
     * position.
     */
    public ViewModelFactory(Provider<FetchGroupUseCase> fetchGroupUseCaseProvider, Provider<GroupDetailUseCase> groupDetailUseCaseProvider, Provider<GroupLeaveUseCase> groupLeaveUseCaseProvider, Provider<GroupSettingsUseCase> groupSettingsUseCaseProvider, Provider<GroupJoinUseCase> groupJoinUseCaseProvider, Provider<SendInvitation> sendInvitationProvider, Provider<InvitationStatusFetcher> invitationStatusFetcherProvider, Provider<GroupListUseCase> groupListUseCaseProvider, Provider<GroupMemberFetchUseCase> groupMemberFetchUseCaseProvider, Provider<UserCurrentFetcher> userCurrentFetcherProvider, Provider<FetchCasesUseCase> fetchCasesUseCaseProvider) {
        this.fetchGroupUseCaseProvider = fetchGroupUseCaseProvider;
        this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
        this.groupLeaveUseCaseProvider = groupLeaveUseCaseProvider;
        this.groupSettingsUseCaseProvider = groupSettingsUseCaseProvider;
        this.groupJoinUseCaseProvider = groupJoinUseCaseProvider;
        this.sendInvitationProvider = sendInvitationProvider;
        this.invitationStatusFetcherProvider = invitationStatusFetcherProvider;
        this.groupListUseCaseProvider = groupListUseCaseProvider;
        this.groupMemberFetchUseCaseProvider = groupMemberFetchUseCaseProvider;
        this.userCurrentFetcherProvider = userCurrentFetcherProvider;
        this.fetchCasesUseCaseProvider = fetchCasesUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved left to right on every call, fetchGroupUseCaseProvider first and
        // fetchCasesUseCaseProvider last. A provider that throws stops construction, and the later
        // providers are never asked.
        return new GroupDetailsViewModelUseCases(this.fetchGroupUseCaseProvider.get(), this.groupDetailUseCaseProvider.get(), this.groupLeaveUseCaseProvider.get(), this.groupSettingsUseCaseProvider.get(), this.groupJoinUseCaseProvider.get(), this.sendInvitationProvider.get(), this.invitationStatusFetcherProvider.get(), this.groupListUseCaseProvider.get(), this.groupMemberFetchUseCaseProvider.get(), this.userCurrentFetcherProvider.get(), this.fetchCasesUseCaseProvider.get());
    }
}
