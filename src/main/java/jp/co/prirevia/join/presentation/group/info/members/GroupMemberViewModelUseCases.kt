/*
 * Gathers eight injected dependencies into one injectable value, so the view model factory can
 * pass them to GroupMemberViewModel as a single argument.
 */
package jp.co.prirevia.join.presentation.group.info.members

import app.usecase.factory.GroupCreateUseCase
import app.usecase.factory.GroupDeleteUseCase
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupInviteUseCase
import app.usecase.factory.GroupMemberFetchUseCase
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase
import app.domain.provider.UserCurrentFetcher
import app.domain.provider.UserTokenProvider

/**
 * Being a data class, it derives equals, hashCode, copy and componentN from these eight
 * properties, in the order declared.
 */
data class GroupMemberViewModelUseCases @Inject constructor(
    val getLocalUserJid: UserTokenProvider,
    val getGroupById: GroupDetailUseCase,
    val fetchGroupMembers: FetchGroupMembersUseCase,
    val fetchGroupPendingInvitations: GroupDeleteUseCase,
    val removeMember: GroupCreateUseCase,
    val getGroupSettings: GroupMemberFetchUseCase,
    val setGroupRole: GroupInviteUseCase,
    val getLocalUser: UserCurrentFetcher
)
