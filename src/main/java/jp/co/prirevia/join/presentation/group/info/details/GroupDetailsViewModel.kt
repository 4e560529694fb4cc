/*
 * Backs a group details screen: it exposes the group flow, an admin flag, edit dialog state, a
 * loading flag and a stream of one-off events. Each public action starts a coroutine in
 * viewModelScope and calls one use case from the injected bundle. Failures mostly go through
 * handleResult, which turns an Error result into GroupInfoEvent.Error with that result's code.
 * Accepting an invitation triggers a refresh chain: fetch the group, then the role, then the open
 * cases.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import jp.co.prirevia.join.R
import result.Result2 as Result
import result.hasData
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupInfoState
import jp.co.prirevia.join.presentation.group.info.GroupInfoType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import user.User
import app.config2.GroupDetailsViewModelUseCases
import app.ui.util.getLocalPart

class GroupDetailsViewModel(
    val groupId: String,
    val invitationId: String?,
    val useCases: GroupDetailsViewModelUseCases
) : ViewModel() {
    /**
     * Filled asynchronously by init, so it stays null until fetchCurrentUser returns and may be
     * null right after construction.
     */
    var groupInfo: User? = null
    val groupFlow = useCases.getGroupById.fetchGroupDetail(groupId)
    /**
     * Starts false and changes only when fetchGroupRole gets a result with data; a null or empty
     * result keeps the previous value.
     */
    private val isAdmin = MutableStateFlow(false)
    val isAdminFlow = isAdmin.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until the current collectors take the event, and an
     * event emitted while nobody collects is lost.
     */
    private val events = MutableSharedFlow<GroupInfoEvent>()
    val eventFlow = events.asSharedFlow()
    val isLoading = mutableStateOf(false)
    val editState = mutableStateOf(GroupInfoState())

    init {
        viewModelScope.launch {
            groupInfo = useCases.getLocalUser.fetchCurrentUser()
        }
    }

    /**
     * NONE resets to a default GroupInfoState, which closes the dialog; a null text becomes empty,
     * and the limit is 20 characters for NAME and 100 for DESCRIPTION.
     */
    fun showEditDialog(type: GroupInfoType, text: String? = null) {
        editState.value = when (type) {
            GroupInfoType.NONE -> {
                GroupInfoState()
            }
            GroupInfoType.NAME -> {
                GroupInfoState(
                    title = R.string.join_group_edit_name,
                    text = text ?: "",
                    type = type,
                    maxCharacters = 20
                )
            }
            GroupInfoType.DESCRIPTION -> {
                GroupInfoState(
                    title = R.string.join_group_edit_description,
                    text = text ?: "",
                    type = type,
                    maxCharacters = 100
                )
            }
        }
    }

    fun respondToInvitation(willJoin: Boolean) {
        // Without an invitation id the call does nothing.
        val safeInvitationId = invitationId ?: return
        viewModelScope.launch {
            val result = when {
                !willJoin -> useCases.rejectInvitation.invitationRepository.resetProgress(safeInvitationId)
                else -> useCases.acceptInvitation.invite(safeInvitationId)
            }
            // A successful rejection stops here; only a successful accept refreshes. An Error
            // always emits code 0, not the result's own code, and any other result emits nothing.
            if (result is Result.Success) {
                if (!willJoin) {
                    return@launch
                }
                // fetchGroupRole launches its own coroutine, so getCases runs without waiting for
                // the role to load.
                useCases.fetchGroup(groupId, null)
                fetchGroupRole()
                useCases.refreshOpenCasesUseCase.getCases()
            } else if (result is Result.Error) {
                events.emit(GroupInfoEvent.Error(0))
            }
        }
    }

    fun fetchGroupRole() {
        viewModelScope.launch {
            val result = useCases.getGroupSettings.fetchGroupMembers(groupId.getLocalPart())
            if (result != null && result.hasData()) {
                // The cast relies on hasData having passed; ADMIN sets true and any other role
                // sets false.
                isAdmin.value = (result as Result.Success).data.role == GroupRole.ADMIN
            }
        }
    }

    fun changeAvatar(contentType: String, file: File) {
        viewModelScope.launch {
            // The flag stays true until handleResult returns, including while an error event is
            // being delivered.
            isLoading.value = true
            val result = useCases.updateGroupAvatar(groupId.getLocalPart(), contentType, file)
            handleResult(result)
            isLoading.value = false
        }
    }

    fun changeGroupDescription(groupDescription: String) {
        viewModelScope.launch {
            // The description is passed as the hash argument; changeGroupName passes the name as
            // username.
            val result = useCases.updateGroupInformation.joinGroup(
                groupId,
                hash = groupDescription
            )
            handleResult(result)
        }
    }

    fun changeGroupName(groupName: String) {
        viewModelScope.launch {
            val result = useCases.updateGroupInformation.joinGroup(
                groupId = groupId,
                username = groupName
            )
            handleResult(result)
        }
    }

    fun closeScreen() {
        viewModelScope.launch {
            events.emit(GroupInfoEvent.Idle)
        }
    }

    fun deleteGroupAvatar() {
        viewModelScope.launch {
            isLoading.value = true
            val result = useCases.deleteGroupAvatar.groupRepository.deleteFile(groupId.getLocalPart())
            // No data is treated as an Error so that its code can be read.
            if (!result.hasData()) {
                val errorCode = (result as Result.Error).errorCode
                events.emit(GroupInfoEvent.Error(errorCode))
            }
            isLoading.value = false
        }
    }

    fun leaveGroup() {
        viewModelScope.launch {
            val result = useCases.leaveGroup.groupRepository.hasFile(groupId.getLocalPart())
            // A result with data emits Idle, the same event closeScreen sends; otherwise only an
            // Error produces an event.
            if (result.hasData()) {
                events.emit(GroupInfoEvent.Idle)
            } else {
                handleResult(result)
            }
        }
    }

    fun permissionDenied() {
        viewModelScope.launch {
            // Uses the fixed code 1000 instead of one taken from a result.
            events.emit(GroupInfoEvent.Error(1000))
        }
    }

    /**
     * Only Error results produce an event; every other result passes without one.
     */
    private suspend fun handleResult(result: Result<*>) {
        if (result is Result.Error) {
            events.emit(GroupInfoEvent.Error(result.errorCode))
        }
    }
}
