/*
 * Bundles the three use cases that group creation needs, so Dagger can inject them as one value
 * into GroupCreationViewModelFactory.
 */
package app.group.creation

import app.usecase.factory.GroupFetchUseCase
import app.usecase.factory.GroupMembersAddUseCase
import app.usecase.factory.GroupSettingsUseCase
import javax.inject.Inject

data class GroupCreationViewModelUseCases @Inject constructor(
    val createGroup: GroupFetchUseCase,
    val inviteUsers: GroupMembersAddUseCase,
    val updateGroupAvatar: GroupSettingsUseCase
)
