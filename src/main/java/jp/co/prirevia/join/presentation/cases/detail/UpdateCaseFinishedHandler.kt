/*
 * Runs when an update ends, hiding the progress indicator and setting loading back to true.
 */
package jp.co.prirevia.join.presentation.cases.detail

internal class UpdateCaseFinishedHandler(private val viewModel: CaseDetailViewModel) : () -> Unit {

	override fun invoke() {
		viewModel.progressIndicator.hide()
		viewModel.eventHandler.setLoading(true)
	}

}
