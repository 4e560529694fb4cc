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

/**
 * Builds a GroupDetailsViewModelUseCases bundle. Each get() asks all eleven providers again, and
 * whether they return new or shared instances is up to each provider's scope.
 */
public final class ViewModelFactory implements Factory {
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
     * Parameters arrive in a different order from the field declarations. This assignment order,
     * not the field order, is what get() follows.
     */
    public ViewModelFactory(Provider<FetchGroupUseCase> provider, Provider<GroupDetailUseCase> provider2, Provider<GroupLeaveUseCase> provider3, Provider<GroupSettingsUseCase> provider4, Provider<GroupJoinUseCase> provider5, Provider<SendInvitation> provider6, Provider<InvitationStatusFetcher> provider7, Provider<GroupListUseCase> provider8, Provider<GroupMemberFetchUseCase> provider9, Provider<UserCurrentFetcher> provider10, Provider<FetchCasesUseCase> provider11) {
        this.fetchGroupUseCaseProvider = provider;
        this.groupDetailUseCaseProvider = provider2;
        this.groupLeaveUseCaseProvider = provider3;
        this.groupSettingsUseCaseProvider = provider4;
        this.groupJoinUseCaseProvider = provider5;
        this.sendInvitationProvider = provider6;
        this.invitationStatusFetcherProvider = provider7;
        this.groupListUseCaseProvider = provider8;
        this.groupMemberFetchUseCaseProvider = provider9;
        this.userCurrentFetcherProvider = provider10;
        this.fetchCasesUseCaseProvider = provider11;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor parameters. A new dependency in the bundle needs a
        // field, a constructor parameter above and an argument here.
        return new GroupDetailsViewModelUseCases(this.fetchGroupUseCaseProvider.get(), this.groupDetailUseCaseProvider.get(), this.groupLeaveUseCaseProvider.get(), this.groupSettingsUseCaseProvider.get(), this.groupJoinUseCaseProvider.get(), this.sendInvitationProvider.get(), this.invitationStatusFetcherProvider.get(), this.groupListUseCaseProvider.get(), this.groupMemberFetchUseCaseProvider.get(), this.userCurrentFetcherProvider.get(), this.fetchCasesUseCaseProvider.get());
    }
}
