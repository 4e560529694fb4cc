/*
 * Builds GroupDetailsViewModel instances for a ViewModelProvider, giving each one the injected
 * group id, the optional invitation id and the use-case bundle.
 */
package app.config2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.group.info.details.GroupDetailsViewModel

class GroupDetailsViewModelFactory @Inject constructor(
    @Named("groupId") val groupId: String,
    @Named("invitationId") val invitationId: String?,
    val useCase: GroupDetailsViewModelUseCases
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact GroupDetailsViewModel class is accepted; any other class, subclasses
        // included, ends in an AssertionError.
        if (modelClass != GroupDetailsViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        return GroupDetailsViewModel(groupId, invitationId, useCase) as T
    }
}
