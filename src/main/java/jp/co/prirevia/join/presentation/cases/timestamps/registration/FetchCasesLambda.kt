/*
 * Hides the progress indicator, then reloads the case list through fetchCases(false) on the
 * strategy view model.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

internal class FetchCasesLambda(private val viewModel: CaseTimestampRegistrationStrategyViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.progressIndicator.hide()
        viewModel.fetchCases(false)
    }
}
