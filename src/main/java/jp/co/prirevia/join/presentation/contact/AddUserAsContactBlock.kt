/*
 * Runs one add-contact request for a user and reports the outcome to the view model: the user's id
 * through contactAddedEvent on success, otherwise a string resource through errorEvent.
 */
package jp.co.prirevia.join.presentation.contact

import jp.co.prirevia.join.R
import result.Result2 as Result
import result.hasData
import user.User

/**
 * Attempt to add a [User] as a contact. Sets [AddContactViewModel.contactAddedEvent] if successful, or
 * [AddContactViewModel.errorEvent] if not.
 */
internal class AddUserAsContactBlock(
    private val viewModel: AddContactViewModel,
    private val user: User
) {
    suspend operator fun invoke() {
        val result = viewModel.addUserAsContactUseCase.fetchContact(user.id)
        if (result.hasData()) {
            viewModel.contactAddedEvent.value = user.id
        } else {
            // Error codes not listed here, and any failure that is not a Result.Error, fall back
            // to the unknown-error message.
            val errorRes = when ((result as? Result.Error)?.errorCode) {
                -2 -> R.string.no_connectivity
                39 -> R.string.join_user_error_already_contact
                else -> R.string.err_msg_unknown_error
            }
            viewModel.errorEvent.value = errorRes
        }
    }
}
