/*
 * Builds ContactsViewModel for a ViewModelProvider, handing it the injected contact search use
 * case. The check is an exact class match, so a request for any other class, including a subclass,
 * throws AssertionError.
 */
package app.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inject.core.ContactSearchUseCase
import javax.inject.Inject
import jp.co.prirevia.join.presentation.people.contacts.ContactsViewModel

class ContactsViewModelFactory @Inject constructor(
    private val getContactsAsFlowUseCase: ContactSearchUseCase,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == ContactsViewModel::class.java) {
            return ContactsViewModel(
                getContactsAsFlowUseCase = getContactsAsFlowUseCase,
            ) as T
        }
        throw AssertionError("Unsupported class.")
    }
}
