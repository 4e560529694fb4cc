package group.cases.state

import app.messages.OneTimeUiEvent
import app.messages.ScopedViewModel
import app.group.Group
import app.usecase.factory.GroupDetailUseCase
import jp.co.prirevia.join.presentation.chat.create.createChat
import jp.co.prirevia.join.presentation.chat.create.getGroup
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupCasesViewModel(
    val getGroupByIdUseCase: GroupDetailUseCase
) : ScopedViewModel() {

    /**
     * Starts empty; updateCase keeps at most one entry per code.
     */
    val cases = MutableStateFlow(listOf<OneTimeUiEvent>())
    val casesFlow = cases.asStateFlow()

    // Replaces the entry with the same code, appending the new one at the end.
    fun updateCase(case: OneTimeUiEvent) {
        // update re-runs this lambda if another caller changed the list meanwhile, so concurrent
        // calls don't lose entries.
        cases.update { list ->
            list.filter { it.code != case.code } + case
        }
    }

    /** Opens the chat with the selected contacts (see the create-chat screen's createChat). */
    fun createChat(inviteItems: List<InviteItem>) {
        launch { createChat(this@GroupCasesViewModel, inviteItems) }
    }

    /** Hands the group [groupId] to [onGroupAcquired] once it is known. */
    fun getGroup(groupId: String, onGroupAcquired: (Group) -> Unit) {
        launch { getGroup(this@GroupCasesViewModel, groupId, onGroupAcquired) }
    }
}
