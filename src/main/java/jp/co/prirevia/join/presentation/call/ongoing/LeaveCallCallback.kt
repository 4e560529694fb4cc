/*
 * Accepts the status code given on leaving a call and performs no action.
 */
package jp.co.prirevia.join.presentation.call.ongoing

internal object LeaveCallCallback : (Int) -> Unit {
    override fun invoke(statusCode: Int) {

    }
}
