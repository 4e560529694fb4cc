/*
 * Bundles the eleven use cases that GroupDetailsViewModelFactory hands to GroupDetailsViewModel
 * into one injectable value, so the factory takes a single argument instead of eleven.
 */
package app.config2

import app.cases.usecase.FetchCasesUseCase
import app.domain.provider.UserCurrentFetcher
import app.invitation.InvitationStatusFetcher
import app.invitation.SendInvitation
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupJoinUseCase
import app.usecase.factory.GroupLeaveUseCase
import app.usecase.factory.GroupListUseCase
import app.usecase.factory.GroupMemberFetchUseCase
import app.usecase.factory.GroupSettingsUseCase
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.group.FetchGroupUseCase

/**
 * The injector fills each property from its declared type alone, so the type, not the property
 * name, decides which object arrives; as a data class it also gets equals, hashCode and copy over
 * all eleven fields.
 */
data class GroupDetailsViewModelUseCases @Inject constructor(
    val fetchGroup: FetchGroupUseCase,
    val getGroupById: GroupDetailUseCase,
    val leaveGroup: GroupLeaveUseCase,
    val updateGroupAvatar: GroupSettingsUseCase,
    val updateGroupInformation: GroupJoinUseCase,
    val acceptInvitation: SendInvitation,
    val rejectInvitation: InvitationStatusFetcher,
    val deleteGroupAvatar: GroupListUseCase,
    val getGroupSettings: GroupMemberFetchUseCase,
    val getLocalUser: UserCurrentFetcher,
    val refreshOpenCasesUseCase: FetchCasesUseCase
)
