/*
 * Loads contacts and groups filtered by searchQuery into LiveData. It then sets isLoading and a
 * message resource id in count, based on whether either list has items.
 */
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import user.User

class ContactPickerViewModel(
    private val getContactsUseCase: GetContactsUseCase,
    private val getGroupsUseCase: GetGroupsUseCase
) : ScopedViewModel() {

    /**
     * String resource id of the empty-list message; null while either list has items.
     */
    @JvmField val count = ObservableField<Int>()
    
    @JvmField val isLoading = ObservableBoolean(false)

    val contacts = MutableLiveData<List<User>>()

    val groups = MutableLiveData<List<Group>>()

    override fun onRelease() {
        loadContactsAndGroups()
    }

    /**
     * Cancelled on each new load so a slower older search cannot overwrite newer results.
     */
    private var loadJob: Job? = null

    fun loadContactsAndGroups() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            contacts.value = getContactsUseCase(searchQuery)
            // Groups get an empty string for a null query; contacts get the null itself.
            groups.value = getGroupsUseCase(searchQuery.orEmpty())

            val isListNotEmpty = !groups.value.isNullOrEmpty() || !contacts.value.isNullOrEmpty()
            isLoading.set(isListNotEmpty)

            if (isListNotEmpty) {
                count.set(null)
                return@launch
            }
            // A null query means no search was made, so the no-friends message is used instead of
            // the no-results one.
            if (searchQuery == null) {
                count.set(R.string.no_friend_message)
                return@launch
            }
            count.set(R.string.search_returned_no_results)
        }
    }

   /**
    * Read when a load starts, so set it before calling loadContactsAndGroups.
    */
   var searchQuery: String? = null


}
