/*
 * On a successful registration, fires completionEvent with a null value; the result carries
 * nothing and is ignored.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

internal class RegisterSuccessLambda(
        private val viewModel: CaseTimestampRegistrationViewModel
) : Function1<Void?, Unit> {

    override fun invoke(result: Void?) {
        viewModel.completionEvent.value = null
    }
}
