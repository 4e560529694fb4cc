/*
 * Turns the user's invite selection into a one-time UI event on the view model, and fetches a
 * group's details once.
 */
package jp.co.prirevia.join.presentation.chat.create

import app.group.Group
import group.cases.state.GroupCasesViewModel as CreateChatViewModel
import app.messages.OneTimeUiEvent
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import kotlinx.coroutines.flow.firstOrNull

suspend fun createChat(
    createChatViewModel: CreateChatViewModel,
    inviteItems: List<InviteItem>
) {
    // Only SELECTED items count. With none selected, neither branch runs and no event is sent.
    // With the five sample items, only user 4 is selected, which gives a size of 1 and event 1000.
    val selectedItems = inviteItems.filter {
        it.status == InviteItemStatus.SELECTED
    }
    if (selectedItems.size == 1) {
        // Single invitee: event 1000 carries that user's chat address
        createChatViewModel.updateCase(
            OneTimeUiEvent(
                1000,
                selectedItems[0].user.chatJid
            )
        )
    } else if (selectedItems.size > 1) {
        // Several invitees: event 1001 carries their ids
        createChatViewModel.updateCase(
            OneTimeUiEvent(
                1001,
                selectedItems.map { it.user.id }
            )
        )
    }
}


suspend fun getGroup(
    createChatViewModel: CreateChatViewModel,
    groupId: String,
    onGroupAcquired: (Group) -> Unit
) {
    // firstOrNull takes the first emitted group and stops collecting; if the flow is empty or
    // emits null, the callback is skipped.
    createChatViewModel.getGroupByIdUseCase.fetchGroupDetail(groupId).firstOrNull()?.let {
        onGroupAcquired(it)
    }
}
