/*
 * Runs when a registration ends, turning registering back on and hiding the progress indicator
 * that registerTimestamp showed.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

internal class RegisterCompleteLambda(
        private val viewModel: CaseTimestampRegistrationViewModel
):Function0<Unit> {

    override fun invoke() {
        viewModel.canRegisterEvent.value = true
        viewModel.progressIndicator.hide()
    }
}
