/*
 * Turns the search key into contacts screen states: each new key cancels the previous repository
 * observation and starts another, and sharing runs only while collectors exist, beginning at
 * Loading.
 */
package jp.co.prirevia.join.presentation.people.contacts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.messages.ChatUserComparator
import app.messages.ScopedViewModel
import app.inject.core.ContactSearchUseCase

@OptIn(ExperimentalCoroutinesApi::class)
class ContactsViewModel(
    getContactsAsFlowUseCase: ContactSearchUseCase,
) : ScopedViewModel() {

    val lock = ChatUserComparator()

    /**
     * Setting an equal value emits nothing, because StateFlow drops duplicates, so the lookup is
     * not restarted.
     */
    val searchKey = MutableStateFlow("")

    // The search key is read from the state flow itself, not from the emitted value.
    val contactsScreenState: StateFlow<ContactsScreenState> = searchKey.flatMapLatest {
        getContactsAsFlowUseCase.contactRepository.observeNotices(searchKey.value).map { contacts ->
            when {
                // Non-empty results are sorted with lock; an empty result reports searching only
                // for a non-blank key, so a key of only spaces counts as not searching.
                contacts.isNotEmpty() -> ContactsScreenState.Ready(contacts.sortedWith(lock))
                else -> ContactsScreenState.Empty(searchKey.value.isNotBlank())
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ContactsScreenState.Loading,
    )
}
