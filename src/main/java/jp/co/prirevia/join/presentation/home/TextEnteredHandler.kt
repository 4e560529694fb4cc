/*
 * Passes each non-null entered text to the observer's onTextEntered; null is skipped.
 */
package jp.co.prirevia.join.presentation.home

internal class TextEnteredHandler(private val observer: HomeEvents.Observer) :
    (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value != null) {
            observer.onTextEntered(value)
        }
    }
}
