package jp.co.prirevia.join.presentation.sharing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.group.Group
import app.inject.core.GetContactsUseCase
import app.messages.ScopedViewModel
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
            isLoading.set(true)
            val query = searchQuery
            val loadedGroups = getGroupsUseCase(query)
            val loadedContacts = getContactsUseCase(query)
            groups.value = loadedGroups
            contacts.value = loadedContacts
            count.set(loadedGroups.size + loadedContacts.size)
            isLoading.set(false)
        }
    }

   var searchQuery: String? = null


}
