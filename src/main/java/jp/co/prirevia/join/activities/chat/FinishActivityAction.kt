/*
 * Wraps ChatActivity.finish as a no-argument function that callers can invoke.
 */
package jp.co.prirevia.join.activities.chat

internal class FinishActivityAction(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
