/*
 * Hands the three dependencies given at construction to a new GroupsViewModel each time a
 * ViewModelProvider asks for that class.
 */
package app.groups.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase
import jp.co.prirevia.join.presentation.people.groups.GroupsViewModel
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler

/** Builds the people screen's groups tab view model (GroupsViewModel), as AppServiceFactory hands it its three parts. */
class GroupsViewModelFactory(
    private val groupNotificationHandler: GroupActionNotificationHandler,
    private val getGroupsAsFlowUseCase: GetGroupsAsFlowUseCase,
    private val getInvitationsUseCase: GetInvitationsUseCase,
) : ViewModelProvider.Factory {

    /**
     * The cast can't fail at run time: create returns only when modelClass is GroupsViewModel's
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class equality, so a subclass or any other view model class is rejected.
        if (modelClass == GroupsViewModel::class.java) {
            return GroupsViewModel(groupNotificationHandler, getGroupsAsFlowUseCase, getInvitationsUseCase) as T
        }
        // Any other class throws instead of returning null.
        throw AssertionError("Unsupported class.")
    }
}
