/*
 * Builds AddContactViewModel from constructor-injected dependencies. The three contact-specific
 * collaborators are held here, while the string resource, error and presentation helpers are kept
 * by BaseViewModelFactory. useCaseFactory goes only to the base class and never reaches the view
 * model.
 */
package app.contact.presentation

import androidx.lifecycle.ViewModel
import app.bootstrap.StringResourceProvider
import app.domain.provider.ContactLookup
import app.domain.provider.PhoneNumberValidator
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import emergency.UseCaseFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.contact.AddContactViewModel

/**
 * 処理に必要なクラスをDaggerの注入機能を使用して取得するためのViewModelFactory
 */
class AddContactViewModelFactory @Inject constructor(
    private val searchUsersUseCase: PhoneNumberValidator,
    private val userSearchComparator: UserNameComparator,
    private val addUserAsContactUseCase: ContactLookup,
    useCaseFactory: UseCaseFactory,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(
    useCaseFactory,
    resourceManager,
    errorPresenter,
    presentationComponentFactory
) {
    /**
     * The cast to T is unchecked, but it holds because the view model is returned only after
     * modelClass has matched AddContactViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The comparison is on exact class identity, so a subclass or any other ViewModel type
        // falls through to the error below.
        if (modelClass == AddContactViewModel::class.java) {
            return AddContactViewModel(
                searchUsersUseCase,
                userSearchComparator,
                addUserAsContactUseCase,
                resourceManager,
                errorPresenter,
                presentationComponentFactory
            ) as T
        }
        // A request for any other class is treated as a programming error, not a recoverable
        // failure.
        throw AssertionError("Unsupported class.")
    }
}
