/*
 * Loads the groups once started and either publishes a non-empty list to groups, which observers
 * receive, or sets emptyMessage to a string resource ID.
 */
package jp.co.prirevia.join.presentation.group.picker

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.group.Group
import app.messages.ScopedViewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase
import kotlinx.coroutines.launch

class GroupPickerViewModel(private val getGroupsUseCase: GetGroupsUseCase) : ScopedViewModel() {

    // region Read-only bindable properties

    /** The groups to display */
    val groups = MutableLiveData<List<Group>>()
    @JvmField val emptyMessage = ObservableField<Int>()

    // endregion

    override fun onStarted() {
        viewModelScope.launch {
            val groupsList = getGroupsUseCase.getGroups("")
            // An empty result leaves groups untouched, so observers keep any earlier list and only
            // emptyMessage changes.
            if (groupsList.isNotEmpty())
                groups.value = groupsList
            else emptyMessage.set(R.string.no_group_message)
        }
    }
}
