/*
 * Builds TermsOfUseViewModel from five injected collaborators, handing them to its constructor in
 * a fixed order. A request for any other class fails with an AssertionError.
 */
package app.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.domain.provider.UserNotificationHolder
import javax.inject.Inject
import jp.co.prirevia.join.presentation.legal.TermsOfUseViewModel
import terms.TermsOfUseAccessor
import terms.TermsOfUseFlowProvider
import terms.TermsOfUseStarter
import terms.TermsOfUseSyncer

/** [ViewModelProvider.Factory] that injects *TermsOfUse*-related use cases into [TermsOfUseViewModel]. */
class TermsOfUseViewModelFactory @Inject constructor(
    private val getTermsOfUseUseCase:           TermsOfUseFlowProvider,
    private val fetchPublicTermsOfUseUseCase:   TermsOfUseAccessor,
    private val fetchTermsOfUseStatusUseCase:   TermsOfUseSyncer,
    private val respondTermsOfUseUseCase:       TermsOfUseStarter,
    private val logoutLocalUserUseCase:         UserNotificationHolder
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == TermsOfUseViewModel::class.java) {
            // Collaborators are passed as held, not created per call, so every ViewModel this
            // factory instance builds shares the same injected objects.
            return TermsOfUseViewModel(getTermsOfUseUseCase, fetchPublicTermsOfUseUseCase, fetchTermsOfUseStatusUseCase, respondTermsOfUseUseCase, logoutLocalUserUseCase) as T
        }
        // Because the check is exact equality, subclasses of TermsOfUseViewModel are rejected here
        // too.
        throw AssertionError("Unsupported class.")
    }
}
