package jp.co.prirevia.join.presentation.call.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.callinvite.CallInviteViewModelUseCases
import app.callinvite.UserItem
import app.messages.LiveEvent
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import kotlinx.coroutines.launch
import result.Result2
import user.User

/**
 * The people a call can be made with or an ongoing call extended to: the group's members (for a
 * group call) or the contacts, without the user, those already in the call shown as such. The
 * screen changes each person's status in allUsers; the filtered list and the counts follow on
 * refreshUsers. The chosen ids start a call (callEvent) or, during a call, are invited to it
 * (then the screen closes, navigationEvent).
 */
class CallInviteViewModel(
    val groupId: String?,
    val callType: String,
    private val userIds: List<String>,
    val callManager: CallRepository,
    userSessionService: UserSessionApplicationService,
    private val useCases: CallInviteViewModelUseCases,
) : ViewModel() {

    val allUsers = MutableLiveData<List<UserItem>>(emptyList())
    private val _filteredUsers = MutableLiveData<List<UserItem>>(emptyList())
    val filteredUsers: LiveData<List<UserItem>> = _filteredUsers
    private val _totalSelectedUsers = MutableLiveData(0)
    val totalSelectedUsers: LiveData<Int> = _totalSelectedUsers
    private val _selectedUsers = MutableLiveData(0)
    val selectedUsers: LiveData<Int> = _selectedUsers
    val hasOngoingCall: LiveData<Boolean> = callManager.joinedState.map { it && callManager.callId != null }

    /** The search text the list is filtered by (names containing it, ignoring case). */
    var query: String = ""

    /** The ids chosen for a new call; the screen starts the call with them. */
    val selectedUserIds = LiveEvent<List<String>>()
    val callEvent: LiveData<List<String>> = selectedUserIds
    val navigationEvent = LiveEvent<Unit>()

    /** The group a new call is made in (none for a call with contacts). */
    val roomId: String? get() = groupId

    init {
        viewModelScope.launch { loadUsers() }
    }

    private suspend fun loadUsers() {
        val self = useCases.getLocalUserJid.getLocalUserName()
        val inCall = userIds + (callManager.participantsState.value ?: emptyList()).map { it.userId }
        val users: List<User> = if (groupId != null) {
            (useCases.getGroupMembers(groupId, null) as? Result2.Success)?.data?.map { it.user } ?: emptyList()
        } else {
            useCases.getContacts.fetchContacts()
        }
        allUsers.value = users.filter { it.id != self && !it.isDeleted }
            .map {
                UserItem(
                    jid = it.id,
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    status = if (it.id in inCall) UserItemStatus.IN_CALL else UserItemStatus.UNSELECTED,
                )
            }
            .sortedBy { it.name.lowercase() }
        refreshUsers()
    }

    fun refreshUsers() {
        val users = allUsers.value ?: emptyList()
        _filteredUsers.value = if (query.isEmpty()) users else users.filter { it.name.contains(query, ignoreCase = true) }
        _selectedUsers.value = users.count { it.status == UserItemStatus.SELECTED }
        _totalSelectedUsers.value = users.count { it.status == UserItemStatus.SELECTED || it.status == UserItemStatus.IN_CALL }
    }

    /** Invites the chosen people to the ongoing call, then closes the screen. */
    suspend fun validate(userIds: List<String>) {
        if (userIds.isNotEmpty()) callManager.inviteParticipants(userIds)
        navigationEvent.post(Unit)
    }
}
