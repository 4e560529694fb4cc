/*
 * Holds the people screen's state as read-only StateFlows: the selected tab, which changes only
 * through onTabSelected, a list of groups, and whether any group invitations exist. Group details
 * are fetched on demand by getGroup, which runs in viewModelScope, so the work stops when the view
 * model is cleared.
 */
package jp.co.prirevia.join.presentation.people

import androidx.lifecycle.viewModelScope
import app.messages.ScopedViewModel
import app.group.Group
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.usecase.factory.GroupDetailUseCase

class PeopleViewModel(
    getInvitationsUseCase: GetInvitationsUseCase,
    private val getGroupByIdUseCase: GroupDetailUseCase,
): ScopedViewModel() {
    private val mutableGroups = MutableStateFlow<List<Group>>(emptyList())
    val groups = mutableGroups as StateFlow<List<Group>>

    private val mutableTab = MutableStateFlow(PeopleTab.CONTACTS)
    val tab = mutableTab as StateFlow<PeopleTab>

    fun onTabSelected(tab: PeopleTab) {
        mutableTab.value = tab
    }

    /**
     * The invitation query runs only while something collects hasInvitations and stops as soon as
     * the last collector leaves, because the timeout is zero; the value reads false until the
     * first result arrives.
     */
    val hasInvitations = getInvitationsUseCase
        .getInvitations(InvitationType.GROUP, "")
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0L), false)

    // Loads the group once and hands it to the callback; nothing is reported when no group is found.
    fun getGroup(
        groupId: String,
        onGroupAcquired: (Group) -> Unit
    ) = viewModelScope.launch {
        // first() takes a single emission, so later changes to the group never reach the callback.
        val group = getGroupByIdUseCase.fetchGroupDetail(groupId).first() ?: return@launch
        onGroupAcquired(group)
    }
}
