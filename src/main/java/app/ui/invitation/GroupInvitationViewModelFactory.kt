/*
 * Builds InitialInvitationViewModel with the injected GetContactsUseCase when a ViewModelProvider
 * asks for that exact class.
 */
package app.ui.invitation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inject.core.GetContactsUseCase
import javax.inject.Inject
import jp.co.prirevia.join.presentation.group.creation.invitation.InitialInvitationViewModel

class GroupInvitationViewModelFactory @Inject constructor(
    val getContactsUseCase: GetContactsUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class, including a subclass, throws AssertionError; the cast to T follows the
        // branch that matched modelClass.
        return when (modelClass) {
            InitialInvitationViewModel::class.java -> {
                InitialInvitationViewModel(getContactsUseCase)
            }
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
