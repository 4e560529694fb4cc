/*
 * Shows the message built from an update's ErrorInfo when CaseDetailViewModel.updateCase fails.
 */
package jp.co.prirevia.join.presentation.cases.detail

import app.error.ErrorInfo

internal class UpdateCaseErrorHandler(private val viewModel: CaseDetailViewModel) : (ErrorInfo) -> Unit {

	override fun invoke(error: ErrorInfo) {
		viewModel.showMessage(viewModel.createErrorMessage(error))
	}

}
