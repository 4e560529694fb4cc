/*
 * One-shot signals from the terms view model: an error code, or dismissal.
 */
package jp.co.prirevia.join.presentation.legal

sealed interface TermsOfUseEvent {
    data class ErrorEvent(val errorCode: Int) : TermsOfUseEvent
    object DismissedEvent : TermsOfUseEvent
}
