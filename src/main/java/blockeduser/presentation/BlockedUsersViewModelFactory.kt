/*
 * Builds the blocked users screen's ViewModel through ViewModelProvider.Factory from the injected
 * UserAccountHolder, and supports only that one ViewModel class.
 */
package blockeduser.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.domain.provider.UserAccountHolder
import javax.inject.Inject
import jp.co.prirevia.join.presentation.blocked_user.BlockedUsersViewModel

class BlockedUsersViewModelFactory @Inject constructor(
    private val getBlockedUsersUseCase: UserAccountHolder,
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match is on the exact Class object, so a subclass or any other ViewModel ends in the
        // AssertionError branch.
        return when (modelClass) {
            BlockedUsersViewModel::class.java -> BlockedUsersViewModel(
                getBlockedUsersUseCase,
            )
            else -> {

                throw AssertionError("Unsupported class.")
            }
        } as T
    }
}
