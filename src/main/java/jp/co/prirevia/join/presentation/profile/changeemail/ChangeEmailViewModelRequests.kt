/*
 * Extension functions for the confirmation step of ChangeEmailViewModel, each sending one REST
 * call through requestRunner and turning the result into a message or navigation.
 * resendConfirmationEmail shows code 12 at MEDIUM priority on success, or the general error with
 * code 5. submitConfirmationCode confirms the new email and on success passes pendingEmail to
 * setData; otherwise it maps error codes to specific messages. Both are suspend functions and must
 * run inside a coroutine.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.model.UiMessage

suspend fun ChangeEmailViewModel.resendConfirmationEmail(newEmail: String) {
    val result = runInBackground(requestRunner) {
        userSessionService.userSessionEnforcer.restApiClient.resendConfirmationEmail(
            userId = userSessionService.userSessionEnforcer.currentSession?.restUserId.orEmpty(),
            email = newEmail,
        )
    }

    when {
        result.isSuccess() -> showMessage(
            errorCode = 12,
            messageResId = R.string.verification_code_resent,
            priority = UiMessage.Priority.MEDIUM,
        )
        else -> showMessage(
            errorCode = 5,
            messageResId = R.string.join_general_error,
        )
    }
}

suspend fun ChangeEmailViewModel.submitConfirmationCode(
    confirmationCode: String,
    newEmail: String,
) {
    val result = runInBackground(requestRunner) {
        userSessionService.confirmChangeEmail(
            newEmail = newEmail,
            confirmationToken = confirmationCode,
        )
    }

    when {
        // setData receives pendingEmail, not the newEmail argument, so it is null if onBack
        // cleared it first.
        result.isSuccess() -> navigationController.setData(pendingEmail)
        else -> {
            val error = result.error
            // A null error or null fieldErrors gives an empty list and the general error; INVALID
            // is checked before EXPIRED, so a response with both shows only code 1.
            val errorCodes = error?.fieldErrors?.map { it.code } ?: emptyList()
            when {
                "USER_CONFIRMATION_CODE_INVALID" in errorCodes ->
                    showMessage(
                        errorCode = 1,
                        messageResId = R.string.join_error_code_invalid,
                    )
                "USER_CONFIRMATION_EXPIRED" in errorCodes ->
                    showMessage(
                        errorCode = 2,
                        messageResId = R.string.join_error_code_expired,
                    )
                else ->
                    showMessage(
                        errorCode = 5,
                        messageResId = R.string.join_general_error,
                    )
            }
        }
    }
}
