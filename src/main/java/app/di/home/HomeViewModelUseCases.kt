/*
 * Groups sixteen injected dependencies into one value so the home view model factory can pass them
 * as a single constructor argument instead of sixteen.
 */
package app.di.home

import app.cases.usecase.FetchCaseUseCase
import app.domain.provider.UserDeviceHolder
import app.domain.provider.UserLastSeenFetcher
import app.domain.provider.UserTokenProvider
import app.inject.core.ContactListUseCase
import app.inject.core.ContactLookupUseCase
import app.invitation.DeclineInvitation
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupUpdateUseCase
import tenant.TenantListObserver
import tenant.TenantRepositoryHost
import tenant.TenantSyncer
import device2.DeviceRepositoryHolder
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase

/**
 * The injector can build this only when all sixteen property types are injectable; being a data
 * class, it gets equals, hashCode, copy and component functions over all sixteen properties, and
 * field names are kept exactly as declared even where they differ from the type names.
 */
data class HomeViewModelUseCases @Inject constructor(
    val getLocalUserJid: UserTokenProvider,
    val deleteContact: ContactListUseCase,
    val loadLocalUser: UserLastSeenFetcher,
    val registerDevice: DeviceRepositoryHolder,
    val getChats: GetChatsUseCase,
    val getChat: GetChatUseCase,
    val getInvitationsUseCase: GetInvitationsUseCase,
    val refreshContacts: ContactLookupUseCase,
    val refreshGroups: GroupUpdateUseCase,
    val refreshInvitations: DeclineInvitation,
    val refreshBlockedUsersUseCase: UserDeviceHolder,
    val fetchAndSaveApprovedTenantsUseCase: TenantSyncer,
    val getTenantsUseCase: TenantListObserver,
    val isDicomOnlySupportedUseCase: TenantRepositoryHost,
    val getGroupById: GroupDetailUseCase,
    val fetchCase: FetchCaseUseCase
)
