/*
 * Bundles sixteen use-case providers into a HomeViewModelUseCases object, which HomeScreenFactory
 * receives through its own provider. The constructor records the providers without resolving them.
 * get() resolves each one in declaration order and passes them by position, so the fields,
 * constructor parameters and get() arguments must stay aligned with HomeViewModelUseCases. Each
 * call produces a new bundle, and the providers alone decide whether the use cases inside are
 * shared between bundles.
 */
package app.di.home;

import app.cases.usecase.FetchCaseUseCase;
import app.domain.provider.UserDeviceHolder;
import app.domain.provider.UserLastSeenFetcher;
import app.domain.provider.UserTokenProvider;
import app.inject.core.ContactListUseCase;
import app.inject.core.ContactLookupUseCase;
import app.invitation.DeclineInvitation;
import app.usecase.factory.GroupDetailUseCase;
import app.usecase.factory.GroupUpdateUseCase;

import device2.DeviceRepositoryHolder;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase;
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase;

import tenant.TenantListObserver;
import tenant.TenantRepositoryHost;
import tenant.TenantSyncer;

public final class HomeDataFactory implements dagger.internal.Factory {
    public final Provider<UserTokenProvider> getLocalUserJid;
    public final Provider<ContactListUseCase> deleteContact;
    public final Provider<UserLastSeenFetcher> loadLocalUser;
    public final Provider<DeviceRepositoryHolder> registerDevice;
    public final Provider<GetChatsUseCase> getChatsUseCase;
    public final Provider<GetChatUseCase> getChatUseCase;
    /**
     * GetChatsUseCase, GetChatUseCase and GetInvitationsUseCase come from the domain usecase
     * packages and fill positions five to seven.
     */
    public final Provider<GetInvitationsUseCase> getInvitationsUseCase;
    public final Provider<ContactLookupUseCase> refreshContacts;
    public final Provider<GroupUpdateUseCase> refreshGroups;
    public final Provider<DeclineInvitation> refreshInvitations;
    public final Provider<UserDeviceHolder> refreshBlockedUsersUseCase;
    /**
     * The three tenant-package providers (TenantSyncer, TenantListObserver, TenantRepositoryHost)
     * fill positions twelve to fourteen of the HomeViewModelUseCases constructor.
     */
    public final Provider<TenantSyncer> fetchAndSaveApprovedTenantsUseCase;
    public final Provider<TenantListObserver> getTenantsUseCase;
    public final Provider<TenantRepositoryHost> isDicomOnlySupportedUseCase;
    public final Provider<GroupDetailUseCase> getGroupById;
    /**
     * FetchCaseUseCase is also wired into MessagePageFactory, and here it is the last constructor
     * argument.
     */
    public final Provider<FetchCaseUseCase> fetchCase;

    public HomeDataFactory(
            Provider<UserTokenProvider> getLocalUserJid,
            Provider<ContactListUseCase> deleteContact,
            Provider<UserLastSeenFetcher> loadLocalUser,
            Provider<DeviceRepositoryHolder> registerDevice,
            Provider<GetChatsUseCase> getChatsUseCase,
            Provider<GetChatUseCase> getChatUseCase,
            Provider<GetInvitationsUseCase> getInvitationsUseCase,
            Provider<ContactLookupUseCase> refreshContacts,
            Provider<GroupUpdateUseCase> refreshGroups,
            Provider<DeclineInvitation> refreshInvitations,
            Provider<UserDeviceHolder> refreshBlockedUsersUseCase,
            Provider<TenantSyncer> fetchAndSaveApprovedTenantsUseCase,
            Provider<TenantListObserver> getTenantsUseCase,
            Provider<TenantRepositoryHost> isDicomOnlySupportedUseCase,
            Provider<GroupDetailUseCase> getGroupById,
            Provider<FetchCaseUseCase> fetchCase
    ) {
        // These are plain assignments. Keeping the Provider references lets get() resolve fresh or
        // scoped values on each call instead of fixing them at construction.
        this.getLocalUserJid = getLocalUserJid;
        this.deleteContact = deleteContact;
        this.loadLocalUser = loadLocalUser;
        this.registerDevice = registerDevice;
        this.getChatsUseCase = getChatsUseCase;
        this.getChatUseCase = getChatUseCase;
        this.getInvitationsUseCase = getInvitationsUseCase;
        this.refreshContacts = refreshContacts;
        this.refreshGroups = refreshGroups;
        this.refreshInvitations = refreshInvitations;
        this.refreshBlockedUsersUseCase = refreshBlockedUsersUseCase;
        this.fetchAndSaveApprovedTenantsUseCase = fetchAndSaveApprovedTenantsUseCase;
        this.getTenantsUseCase = getTenantsUseCase;
        this.isDicomOnlySupportedUseCase = isDicomOnlySupportedUseCase;
        this.getGroupById = getGroupById;
        this.fetchCase = fetchCase;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right. If any provider throws, the providers before it
        // have already been resolved and those after it have not, and no HomeViewModelUseCases is
        // built.
        return new HomeViewModelUseCases(
                getLocalUserJid.get(),
                deleteContact.get(),
                loadLocalUser.get(),
                registerDevice.get(),
                getChatsUseCase.get(),
                getChatUseCase.get(),
                getInvitationsUseCase.get(),
                refreshContacts.get(),
                refreshGroups.get(),
                refreshInvitations.get(),
                refreshBlockedUsersUseCase.get(),
                fetchAndSaveApprovedTenantsUseCase.get(),
                getTenantsUseCase.get(),
                isDicomOnlySupportedUseCase.get(),
                getGroupById.get(),
                fetchCase.get()
        );
    }
}
