/*
 * Shared base for the mfer view models: it holds the chosen biomonitor and id, and runSafely wraps
 * a background call so completionEvent is posted before the block runs and loadingEvent after it
 * ends. XMPP errors become events and a null result.
 */
package jp.co.prirevia.join.presentation.mfer.common

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import app.messages.LiveEvent
import app.messages.ScopedViewModel

abstract class MferBaseViewModel : ScopedViewModel() {
    var biomonitor: IBiomonitor? = null
    var selectedId: String? = null

    val completionEvent = LiveEvent<Unit>()
    val loadingEvent = LiveEvent<Unit>()
    var loading = false

    val errorMessageEvent = LiveEvent<Int>()
    val exceptionEvent = LiveEvent<Exception>()

    // Runs the block in the background; XMPP failures are reported through the events and yield null.
    suspend fun <T> runSafely(block: () -> T?) = try {
        // Posted before the block runs, so observers get it even when the block later fails.
        completionEvent.post(Unit)
        runInBackground(null) { block() }
    } catch (ex: Exception) {
        // Only XmppException is absorbed here, and any other exception is rethrown to the caller.
        when (ex) {
            is XmppException -> when (ex.errorCode) {
                403, 401 -> errorMessageEvent.post(R.string.no_permission_view_mfer)
                else -> exceptionEvent.post(ex)
            }
            else -> throw ex
        }

        null
    } finally {
        // Runs on success, on a handled error and on a rethrow alike.
        loadingEvent.post(Unit)
    }
}
