/*
 * On a successful update, posts a null value to caseUpdated.
 */
package jp.co.prirevia.join.presentation.cases.detail

internal class UpdateCaseSuccessHandler(private val viewModel: CaseDetailViewModel) : (Void?) -> Unit {

	override fun invoke(t: Void?) {
		viewModel.eventHandler.caseUpdated.setValue(null)
	}

}
