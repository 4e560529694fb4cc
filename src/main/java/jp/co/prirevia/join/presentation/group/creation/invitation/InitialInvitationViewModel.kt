/*
 * Loads contacts once, when the view model is created, and exposes them as Compose state along
 * with a loading, ready or empty screen state. Each toggle copies the current list, changes items
 * in the copy and assigns the copy back, so observers of `contacts` see a new list value rather
 * than an in-place edit.
 */
package jp.co.prirevia.join.presentation.group.creation.invitation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.inject.core.GetContactsUseCase
import app.messages.ScopedViewModel
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import kotlinx.coroutines.launch
import user.User

class InitialInvitationViewModel(val getContactsUseCase: GetContactsUseCase) : ScopedViewModel() {

    val screenState = mutableStateOf(InvitationScreenState.LOADING)
    val contacts = mutableStateOf(emptyList<InviteItem>())

    init {
        viewModelScope.launch {
            val fetchedContacts = getContactsUseCase.fetchContacts()
            val items = fetchedContacts.map { InviteItem(it) }
            contacts.value = items
            // An empty fetch result shows EMPTY instead of an empty READY list.
            screenState.value = if (items.isNotEmpty()) InvitationScreenState.READY else InvitationScreenState.EMPTY
        }
    }

    /**
     * Items with any other status, such as DISABLED, are left alone. For example, [SELECTED,
     * UNSELECTED, DISABLED] becomes [SELECTED, SELECTED, DISABLED], and the next call gives
     * [UNSELECTED, UNSELECTED, DISABLED].
     */
    fun toggleSelectAll() {
        val newData = contacts.value.toMutableList()
        // When nothing is left unselected, the toggle clears the selection instead.
        val isAllSelected = newData.none { it.status == InviteItemStatus.UNSELECTED }
        synchronized(newData) {
            newData.indices.forEach { idx ->
                val item = newData[idx]
                if (isAllSelected) {
                    if (item.status == InviteItemStatus.SELECTED) {
                        newData[idx] = item.withStatus(InviteItemStatus.UNSELECTED)
                    }
                } else {
                    if (item.status == InviteItemStatus.UNSELECTED) {
                        newData[idx] = item.withStatus(InviteItemStatus.SELECTED)
                    }
                }
            }
        }
        contacts.value = newData
    }

    fun toggleContact(contact: User) {
        val newData = contacts.value.toMutableList()
        // Matches the first item whose user equals the argument; an unknown user leaves the list
        // unchanged.
        val target = newData.firstOrNull { it.user == contact } ?: return
        val idx = newData.indexOf(target)
        val status = when(target.status) {
            InviteItemStatus.SELECTED -> InviteItemStatus.UNSELECTED
            InviteItemStatus.UNSELECTED -> InviteItemStatus.SELECTED
            else -> InviteItemStatus.DISABLED
        }
        // Replacing the item at the same index keeps its position in the list.
        newData.removeAt(idx)
        newData.add(idx, target.withStatus(status))
        contacts.value = newData
    }

}
