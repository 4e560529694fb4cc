/*
 * Turns a parameterless refresh trigger into a call to onRefresh, always passing true.
 */
package jp.co.prirevia.join.presentation.call.history

private class CallHistoryPullRefreshAction(private val onRefresh: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onRefresh(true)
}
