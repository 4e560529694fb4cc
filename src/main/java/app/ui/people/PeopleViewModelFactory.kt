/*
 * Builds PeopleViewModel from the injected invitations and group lookup use cases when a
 * ViewModelProvider requests that exact class; every other class throws AssertionError.
 */
package app.ui.people

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.factory.GroupDetailUseCase
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase
import jp.co.prirevia.join.presentation.people.PeopleViewModel

/**
 * Dagger supplies both use cases; one factory instance hands the same pair to each PeopleViewModel
 * it creates.
 */
class PeopleViewModelFactory @Inject constructor(
    val getInvitationsUseCase: GetInvitationsUseCase,
    val getGroupByIdUseCase: GroupDetailUseCase,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            PeopleViewModel::class.java -> {
                PeopleViewModel(getInvitationsUseCase, getGroupByIdUseCase)
            }
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
