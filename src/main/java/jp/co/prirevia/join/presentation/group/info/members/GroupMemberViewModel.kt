/*
 * Loads a group's members and pending invitations and exposes them, with a screen state and an
 * admin flag, as state flows, while kick and role changes report their outcome through a one-shot
 * event flow. fetchGroupMembers fills the member list that kickMember and setGroupRole later copy
 * and rewrite, so those two act on whatever list was last loaded. getGroupRole sets the admin flag
 * from the group settings, and setGroupRole updates that flag again when the changed member is the
 * local user.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.group.GroupMember
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupInfoResult
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import user.User
import app.ui.util.getLocalPart

class GroupMemberViewModel constructor(
    private val groupId: String,
    private val cursor: String?,
    private val useCases: GroupMemberViewModelUseCases,
) : ViewModel() {
    /**
     * Filled asynchronously by the init block, so it stays null until fetchCurrentUser returns.
     */
    var currentUser: User? = null

    val currentUserId = useCases.getLocalUserJid.getLocalUserName()
    val groupFlow = useCases.getGroupById.fetchGroupDetail(groupId)

    private val screenState = MutableStateFlow<GroupInfoResult>(GroupInfoResult.Loading)

    val screenStateFlow = screenState.asStateFlow()

    private val membersState = MutableStateFlow<List<GroupMember>>(emptyList())

    val membersFlow = membersState.asStateFlow()

    private val invitedMembersState = MutableStateFlow<List<GroupMember>>(emptyList())

    val invitedMembersFlow = invitedMembersState.asStateFlow()

    /**
     * Created without replay, so an event emitted while nothing collects is dropped rather than
     * kept for a later collector.
     */
    private val events = MutableSharedFlow<GroupInfoEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * Starts as false and changes only after a successful getGroupRole or a setGroupRole call on
     * the local user's own membership.
     */
    private val isAdminState = MutableStateFlow<Boolean?>(false)

    val isAdminFlow = isAdminState.asStateFlow()

    init {
        viewModelScope.launch {
            currentUser = useCases.getLocalUser.fetchCurrentUser()
        }
    }

    fun fetchGroupMembers() {
        viewModelScope.launch {
            // Both requests start at once in viewModelScope, and both are awaited before any state
            // is written.
            val groupMemberResultDeferred = async {
                useCases.fetchGroupMembers(groupId, cursor)
            }

            val invitedMemberResultDeferred = async {
                useCases.fetchGroupPendingInvitations.groupRepository.fetchSharedFiles(groupId.getLocalPart())
            }

            val memberResult = groupMemberResultDeferred.await()
            val invitedResult = invitedMemberResultDeferred.await()

            // With members loaded but invitations failed, the screen still shows Success and the
            // invited list keeps its previous value, which is empty on the first load; only a
            // member failure yields the Error state.
            when {
                memberResult.hasData && invitedResult.hasData -> {
                    screenState.value = GroupInfoResult.Success
                    membersState.value = memberResult.getSuccessData()
                    invitedMembersState.value = invitedResult.getSuccessData()
                }

                memberResult.hasData -> {
                    screenState.value = GroupInfoResult.Success
                    membersState.value = memberResult.getSuccessData()
                }

                else -> {
                    screenState.value = GroupInfoResult.Error(
                        errorCode = (memberResult as Result.Error).errorCode
                    )
                }
            }
        }
    }

    fun getGroupRole() {
        viewModelScope.launch {
            val memberResult = useCases.getGroupSettings.fetchGroupMembers(groupId.getLocalPart())

            // A null or failed result leaves the admin flag unchanged.
            if (memberResult != null && memberResult.hasData) {
                isAdminState.value = memberResult.getSuccessData().role == GroupRole.ADMIN
            }
        }
    }

    fun kickMember(groupMember: GroupMember) {
        viewModelScope.launch {
            val result = useCases.removeMember.groupRepository.isFileShared(
                groupId.getLocalPart(),
                groupMember.user.chatJid.getLocalPart()
            )
            if (result.hasData) {
                events.emit(GroupInfoEvent.Message(R.string.preview_group_kick))
                // Removal matches by equality on a copy, and assigning the new list makes the
                // state flow emit it; the confirmation event is emitted before the list update.
                val list = membersFlow.value.toMutableList()
                list.remove(groupMember)
                membersState.value = list
            } else {
                events.emit(GroupInfoEvent.Error((result as Result.Error).errorCode))
            }
        }
    }

    fun setGroupRole(member: GroupMember) {
        viewModelScope.launch {
            // Toggles the member between the member and admin roles
            var role = if (member.role == GroupRole.MEMBER) GroupRole.ADMIN else GroupRole.MEMBER
            val result = useCases.setGroupRole.groupRepository.updateFile(
                groupId.getLocalPart(),
                member.user.id, role.roleName
            )

            if (!result.hasData) {
                events.emit(GroupInfoEvent.Error((result as Result.Error).errorCode))
                return@launch
            }

            val messageRes = if (role == GroupRole.ADMIN) {
                R.string.join_group_member_promoted
            } else {
                R.string.join_group_member_demoted
            }

            // The member is found by equality and replaced with a new GroupMember carrying the
            // toggled role, e.g. a MEMBER becomes ADMIN and the promoted message is used.
            val list = membersFlow.value.toMutableList()
            val index = list.indexOf(member)
            list[index] = GroupMember(user = member.user, role = role)
            membersState.value = list

            events.emit(GroupInfoEvent.AdminOperationSuccess(messageRes, member.user.name))

            // The local user name is compared with the local part of the member's chat JID, so
            // demoting yourself also clears the admin flag.
            if (currentUserId == member.user.chatJid.getLocalPart()) {
                isAdminState.value = role == GroupRole.ADMIN
            }
        }
    }
}
