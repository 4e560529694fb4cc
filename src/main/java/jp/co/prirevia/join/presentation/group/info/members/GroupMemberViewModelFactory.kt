/*
 * Supplies GroupMemberViewModel to ViewModelProvider, handing it the injected group id, the
 * nullable invitation id and the bundled use cases.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named

class GroupMemberViewModelFactory @Inject constructor(
    @Named("groupId")
    private val groupId: String,
    @Named("invitationId")
    private val invitationId: String?,
    private val useCases: GroupMemberViewModelUseCases
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            // The match is on exact class equality, so a subclass or supertype request falls to
            // the else branch and throws.
            GroupMemberViewModel::class.java -> GroupMemberViewModel(
                groupId, invitationId, useCases
            ) as T
            else -> throw AssertionError("Unsupported class.")
        }
    }
}
