/*
 * A text-and-callback handler that ignores its input and never calls back.
 */
package jp.co.prirevia.join.presentation.call.details

object CallDetailContentNoop : (String, (String) -> Unit) -> Unit {
    override fun invoke(text: String, callback: (String) -> Unit) {
    }
}
