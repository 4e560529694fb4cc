/*
 * Runs the current search query through two streams, one for groups and one for group-type
 * invitations, and caches the latest list from each. Every emission from either stream calls
 * updateUiState, which builds the exposed state from both cached lists. The streams, and so these
 * updates, run only while something collects groupsFlow or invitationsFlow.
 */
package jp.co.prirevia.join.presentation.people.groups

import androidx.lifecycle.viewModelScope
import app.group.Group
import app.messages.ScopedViewModel
import invitation.Invitation
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
class GroupsViewModel(
    val groupNotificationHandler: GroupActionNotificationHandler,
    getGroupsAsFlowUseCase: GetGroupsAsFlowUseCase,
    getInvitationsUseCase: GetInvitationsUseCase
) : ScopedViewModel() {
    /**
     * Null until that stream first emits, so updateUiState can tell which source has answered.
     */
    private var invitations: List<Invitation>? = null
    private var groups: List<Group>? = null
    private val mutableState: MutableStateFlow<GroupsState> = MutableStateFlow(GroupsState.LoadingState)
    val state: StateFlow<GroupsState> = mutableState.asStateFlow()
    val searchQuery = MutableStateFlow("")
    private var isLoadingInvitations: Boolean = true
    private var isLoadingGroups: Boolean = true

    /**
     * flatMapLatest cancels the previous query's groups flow when searchQuery changes, so stale
     * results stop arriving.
     */
    val groupsFlow = searchQuery.flatMapLatest { query ->
        getGroupsAsFlowUseCase(query).onEach {
            groups = it
            isLoadingGroups = false
            updateUiState()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val invitationsFlow = searchQuery.flatMapLatest { query ->
        getInvitationsUseCase.getInvitations(InvitationType.GROUP, query).onEach {
            invitations = it
            isLoadingInvitations = false
            updateUiState()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    private fun updateUiState() {
        val isEmpty = invitations.isNullOrEmpty() && groups.isNullOrEmpty()
        // Stay in loading while nothing is shown yet and the other source has not answered
        val isLoading =
            isEmpty && ((invitations != null && isLoadingGroups) || (groups != null && isLoadingInvitations))

        // Loading is checked before empty. If groups emits [] before invitations answers, groups
        // is non-null and isLoadingInvitations is true, so the state is LoadingState. Once
        // invitations emits [], the state becomes Empty.
        mutableState.value = when {
            isLoading -> GroupsState.LoadingState

            // A non-empty list from either source shows content, even while the other source is
            // still loading.
            !isEmpty -> GroupsState.ContentState

            else -> GroupsState.Empty(isSearching = searchQuery.value.isNotBlank())
        }
    }
}
