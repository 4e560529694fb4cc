/*
 * Builds GroupInviteViewModel from the injected group id and use-case bundle. It throws
 * AssertionError for any other requested class, so this factory serves only that one ViewModel.
 */
package jp.co.prirevia.join.presentation.group.info.invitation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named

class GroupInviteViewModelFactory @Inject constructor(
    @Named("groupId") val groupId: String,
    val useCases: GroupInviteViewModelUseCases
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != GroupInviteViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        @Suppress("UNCHECKED_CAST")
        return GroupInviteViewModel(groupId, useCases) as T
    }
}
