/*
 * Drives a group-creation flow that moves the screen from FORM to INVITE or AVATAR. createGroup
 * stores the created group in `group`, and inviteUsersToGroup and updateGroupAvatar both read its
 * id, so they depend on createGroup having succeeded first. Until then they use a default Group().
 * Outcomes and error codes reach the UI as one-time events kept in a list in `eventsState`, with
 * at most one pending event per code.
 */
package jp.co.prirevia.join.presentation.group.creation

import android.graphics.BitmapFactory
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.messages.OneTimeUiEvent
import app.messages.ScopedViewModel
import result.Result2
import result.hasData
import result.getSuccessData
import java.io.File
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import jp.co.prirevia.join.presentation.group.info.GroupInfoState
import jp.co.prirevia.join.presentation.group.info.GroupInfoType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.group.Group
import app.group.creation.GroupCreationViewModelUseCases

class GroupCreationViewModel(
    val useCases: GroupCreationViewModelUseCases,
    // user IDs to add to the group right after it is created; null or empty leads to the invite screen
    val invitedUserIds: List<String>?,
) : ScopedViewModel() {
    val eventsState: MutableStateFlow<List<OneTimeUiEvent>> = MutableStateFlow(emptyList())
    val events: StateFlow<List<OneTimeUiEvent>> = eventsState.asStateFlow()
    val screen = mutableStateOf(GroupCreationScreenEnum.FORM)
    /**
     * Replaced only when createGroup succeeds; later steps read its id and jid.
     */
    var group: Group = Group()
    val avatarFile = mutableStateOf<File?>(null)
    val avatarUploading = mutableStateOf(false)

    fun postEvent(event: OneTimeUiEvent) {
        // Drops any pending event with the same code, then appends the new one, so posting code 5
        // onto a list holding another code-5 event leaves only the new one.
        eventsState.update { oldState -> oldState.filter { it.code != event.code } + event }
    }

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val nameField = mutableStateOf(
        GroupInfoState(
            title = R.string.group_name,
            error = R.string.group_name_required,
            type = GroupInfoType.NAME,
            maxCharacters = 20
        )
    )

    val descriptionField = mutableStateOf(
        GroupInfoState(
            title = R.string.join_group_description_placeholder,
            type = GroupInfoType.DESCRIPTION,
            maxCharacters = 100
        )
    )

    fun createGroup() {
        // Any non-null error on either field blocks creation silently, including the error the
        // name field is constructed with.
        if (nameField.value.error != null || descriptionField.value.error != null) return

        viewModelScope.launch {
            loadingState.value = true

            val groupResult = useCases.createGroup(
                nameField.value.text,
                descriptionField.value.text ?: """"""
            )

            if (!groupResult.hasData()) {
                // A result without data is assumed to be a Result2.Error; loading is reset here
                // because this path returns before the final reset.
                postEvent(OneTimeUiEvent((groupResult as Result2.Error).errorCode, null))
                loadingState.value = false
                return@launch
            }

            group = groupResult.getSuccessData()

            // without preselected members the user continues to the invite screen,
            // otherwise they are added right away
            if (invitedUserIds.isNullOrEmpty()) {
                screen.value = GroupCreationScreenEnum.INVITE
            } else {
                // Preselected users are added straight away; invitedUserIds is known to be
                // non-null and non-empty in this branch.
                val addResult = useCases.inviteUsers.addMembers(group.id, invitedUserIds)
                if (addResult.hasData()) {
                    screen.value = GroupCreationScreenEnum.AVATAR
                } else {
                    postEvent(OneTimeUiEvent((addResult as Result2.Error).errorCode, null))
                    // If adding fails, the error is shown and the user falls back to the invite
                    // screen to pick members manually.
                    screen.value = GroupCreationScreenEnum.INVITE
                }
            }
            // 1000: group created
            postEvent(OneTimeUiEvent(
                1000,
                groupResult.getSuccessData()
            ))
            // Reached on both member paths, after the group-created event has been posted with the
            // new group.
            loadingState.value = false
        }
    }

    /**
     * With no avatar chosen, the step finishes at once and posts 1001 with the stored group's jid,
     * without uploading.
     */
    fun updateGroupAvatar() {
        // 1001: avatar step finished, carrying the group's jid
        val avatarFileVal = avatarFile.value ?: return postEvent(
            OneTimeUiEvent(1001, group.jid)
        )

        viewModelScope.launch {
            avatarUploading.value = true
            // Decodes only the image bounds to read the MIME type without loading pixels;
            // outMimeType stays null if the file cannot be decoded.
            val mimeType = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                .also { BitmapFactory.decodeFile(avatarFileVal.path, it) }.outMimeType
            val updateAvatarResult = useCases.updateGroupAvatar(
                group.id,
                mimeType,
                avatarFileVal
            )
            if (updateAvatarResult.hasData()) {
                // Success carries the jid from the update result rather than from the stored
                // group.
                postEvent(OneTimeUiEvent(
                    1001,
                    updateAvatarResult.getSuccessData().jid
                ))
            } else {
                postEvent(OneTimeUiEvent((updateAvatarResult as Result2.Error).errorCode, null))
            }
            // Cleared after both success and failure, so the uploading indicator always stops.
            avatarUploading.value = false
        }
    }

    fun inviteUsersToGroup(invitees: List<InviteItem>) {
        viewModelScope.launch {
            // Only SELECTED items are sent; an empty selection still calls addMembers with an
            // empty list.
            val selectedInvitees = invitees.filter { it.status == InviteItemStatus.SELECTED }
            val result = useCases.inviteUsers.addMembers(group.id, selectedInvitees.map { it.user.id })
            if (result.hasData()) {
                screen.value = GroupCreationScreenEnum.AVATAR
            } else {
                // On failure the screen stays on INVITE so the user can retry.
                postEvent(OneTimeUiEvent((result as Result2.Error).errorCode, null))
            }
        }
    }
}
