/*
 * Terms-of-use screen state: loading, an error code, or loaded terms with flags that choose
 * between a banner and a dialog.
 */
package jp.co.prirevia.join.presentation.legal

import app.terms.model.TermsOfUse

sealed interface TermsOfUseState {
    data class SuccessState(
        val termsOfUse: TermsOfUse,
        val showTermsOfUseBanner: Boolean,
        val showTermsOfUseDialog: Boolean,
    ) : TermsOfUseState

    data class ErrorState(val errorCode: Int) : TermsOfUseState
    object LoadingState : TermsOfUseState
}
