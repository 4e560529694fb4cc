/*
 * Gathers the six use cases GroupInviteViewModel needs into one injectable value, so its factory
 * takes a single dependency instead of six.
 */
package jp.co.prirevia.join.presentation.group.info.invitation

import app.inject.core.GetContactsUseCase
import app.usecase.factory.GroupDeleteUseCase
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupMembersAddUseCase
import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase
import app.domain.provider.UserCurrentFetcher
import javax.inject.Inject

/**
 * As a data class, two bundles holding equal use cases compare equal.
 */
data class GroupInviteViewModelUseCases @Inject constructor(
    val getContactsUseCase: GetContactsUseCase,
    val getGroupById: GroupDetailUseCase,
    val fetchGroupMembers: FetchGroupMembersUseCase,
    val fetchGroupPendingInvitations: GroupDeleteUseCase,
    val inviteUsersUseCase: GroupMembersAddUseCase,
    val getLocalUser: UserCurrentFetcher
)
