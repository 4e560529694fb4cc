package jp.co.prirevia.join.presentation.sharing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.group.Group
import app.inject.core.GetContactsUseCase
import app.messages.ScopedViewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase
import kotlinx.coroutines.launch
import user.User

class ContactPickerViewModel(
    private val getContactsUseCase: GetContactsUseCase,
    private val getGroupsUseCase: GetGroupsUseCase
) : ScopedViewModel() {

    @JvmField val count = ObservableField<Int>()
    
    @JvmField val isLoading = ObservableBoolean(false)

    val contacts = MutableLiveData<List<User>>()

    val groups = MutableLiveData<List<Group>>()

    override fun onRelease() {
        loadContactsAndGroups()
    }

    fun loadContactsAndGroups() {
        viewModelScope.launch {
            val query = searchQuery
            val loadedGroups = getGroupsUseCase(query)
            val loadedContacts = getContactsUseCase(query)
            groups.value = loadedGroups
            contacts.value = loadedContacts
            // As the picker's binding reads them: isLoading shows the list (it has items), count is the
            // empty list's message (a string resource), as ContactPickerViewModelLoadContactsAndGroups sets them.
            val isListNotEmpty = loadedGroups.isNotEmpty() || loadedContacts.isNotEmpty()
            isLoading.set(isListNotEmpty)
            count.set(if (isListNotEmpty) null else if (query == null) R.string.no_friend_message else R.string.search_returned_no_results)
        }
    }

   var searchQuery: String? = null


}
