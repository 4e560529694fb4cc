/*
 * Builds the list of contacts that can be invited to one group and sends invitations for the
 * contacts the user selects. Loading runs three fetches at once: contacts, current members, and a
 * third list whose entries' user ids count as already invited. It then marks each non-deleted
 * contact as selectable or disabled and publishes the list and a load status through state flows.
 * Invitation results go out as one-shot events on a shared flow.
 */
package jp.co.prirevia.join.presentation.group.info.invitation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupInfoResult
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result2
import result.getLocalPart
import result.hasData
import user.User

class GroupInviteViewModel(
    private val groupId: String,
    val useCases: GroupInviteViewModelUseCases,
) : ViewModel() {
    /**
     * Replaced as a whole only after a successful load, so after an error it keeps its previous
     * value.
     */
    val inviteItems = MutableStateFlow<List<InviteItem>>(listOf())
    val inviteItemsFlow = inviteItems.asStateFlow()

    /**
     * Starts as Loading, so observers see a loading state before the first fetch is requested.
     */
    private val loadStatus = MutableStateFlow<GroupInfoResult>(GroupInfoResult.Loading)
    val loadStatusFlow = loadStatus.asStateFlow()

    /**
     * Has no replay, so events emitted while nothing is collecting are not delivered later.
     */
    private val events = MutableSharedFlow<GroupInfoEvent>()
    val eventFlow = events.asSharedFlow()

    val groupFlow = useCases.getGroupById.fetchGroupDetail(groupId)

    /**
     * Stays null until the init coroutine's fetch completes.
     */
    var currentUser: User? = null

    init {
        viewModelScope.launch {
            currentUser = useCases.getLocalUser.fetchCurrentUser()
        }
    }

    fun getInvitableContactList() {
        viewModelScope.launch {
            loadStatus.value = GroupInfoResult.Loading

            // The three fetches run concurrently in viewModelScope, so the total wait is that of
            // the slowest one.
            val contactsDeferred = async { useCases.getContactsUseCase.fetchContacts() }
            val memberListDeferred = async { useCases.fetchGroupMembers(groupId, null) }
            val pendingInviteListDeferred = async {
                useCases.fetchGroupPendingInvitations.groupRepository.fetchSharedFiles(getLocalPart(groupId))
            }

            val contacts = contactsDeferred.await()
            val memberList = memberListDeferred.await()
            val pendingInviteList = pendingInviteListDeferred.await()

            // Contacts are used as returned; only the member and invitation results decide success
            // or error.
            if ((memberList.hasData() && pendingInviteList.hasData())) {
                // The casts assume hasData() is true only for Result2.Success.
                val invitedMemberId = (pendingInviteList as Result2.Success).data.map { it.user.id }
                val memberIds =
                    (memberList as Result2.Success).data.map { groupMember -> groupMember.user.id }
                val cachedInviteItems: MutableList<InviteItem> = mutableListOf()
                contacts.forEach { contact ->
                    if (!contact.isDeleted) {
                        // Members and already invited contacts cannot be selected again
                        val isInvitedMember = invitedMemberId.contains(contact.id)
                        // For example, a contact whose id is a member id becomes DISABLED with no
                        // label, while an invited id becomes DISABLED with the invited label.
                        val itemStatus = if (!memberIds.contains(contact.id) && !isInvitedMember) {
                            InviteItemStatus.UNSELECTED
                        } else {
                            InviteItemStatus.DISABLED
                        }
                        cachedInviteItems.add(
                            InviteItem(
                                contact,
                                if (isInvitedMember) R.string.join_group_member_list_invited else null,
                                itemStatus
                            )
                        )
                    }
                }
                loadStatus.value = GroupInfoResult.Success
                inviteItems.value = cachedInviteItems
            } else {
                // Report the first available error code, or -1 when none is known
                val errorCode = (memberList as? Result2.Error)?.errorCode
                    ?: (pendingInviteList as? Result2.Error)?.errorCode
                    ?: -1
                // If neither result is an Error but one still has no data, the code is -1.
                loadStatus.value = GroupInfoResult.Error(errorCode)
            }
        }
    }

    fun inviteUsersToGroup(itemList: List<InviteItem>) {
        viewModelScope.launch {
            // Only SELECTED items are sent, and an empty selection still calls addMembers with an
            // empty id list.
            val selectedItems = itemList.filter { it.status == InviteItemStatus.SELECTED }
            val result = useCases.inviteUsersUseCase.addMembers(
                groupId,
                selectedItems.map { item -> item.user.id }
            )

            if (result.hasData()) {
                // Message and then Idle are emitted in order, so collectors can show the message
                // and then reset.
                events.emit(GroupInfoEvent.Message(R.string.invitation_sent))
                events.emit(GroupInfoEvent.Idle)
            } else {
                // The cast assumes any result without data is a Result2.Error.
                val errorCode = (result as Result2.Error).errorCode
                events.emit(GroupInfoEvent.Error(errorCode))
            }
        }
    }
}
