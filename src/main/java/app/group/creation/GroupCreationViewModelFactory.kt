/*
 * ViewModelProvider factory that builds GroupCreationViewModel from the injected use-case bundle
 * and an optional list of invitee identifiers.
 */
package app.group.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.group.creation.GroupCreationViewModel

class GroupCreationViewModelFactory @Inject constructor(
    val useCases: GroupCreationViewModelUseCases,
    @param:Named("inviteeIdentifiers")
    val inviteeIdentifiers: List<String>?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this exact class is accepted, which keeps the unchecked cast below sound. Any other
        // request fails fast with an AssertionError.
        if (modelClass != GroupCreationViewModel::class.java) throw AssertionError("Unsupported class.")
        return GroupCreationViewModel(useCases, inviteeIdentifiers) as (T)
    }
}
