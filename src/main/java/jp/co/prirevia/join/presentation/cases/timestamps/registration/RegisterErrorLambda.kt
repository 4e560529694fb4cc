/*
 * Turns a failed registration's ErrorInfo into a user message through the view model's
 * createErrorMessage and shows it.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import app.error.ErrorInfo

internal class RegisterErrorLambda(
        private val viewModel: CaseTimestampRegistrationViewModel
) : Function1<ErrorInfo, Unit> {

    override fun invoke(e: ErrorInfo) {
        viewModel.showMessage(viewModel.createErrorMessage(e))
    }
}
