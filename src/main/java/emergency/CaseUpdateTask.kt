/*
 * Sends an update for one emergency case, carrying a priority and a datetime, by handing this task
 * to CaseUpdateRequest and running it through the XMPP connector. The run flow is: emit a starting
 * ProgressUpdate, then SUCCESS or a toErrorInfo error from the callback.
 */
package emergency

import app.xmpp2.DefaultXmppRequest
import app.xmpp2.XmppServiceConnector
import app.requests.CaseUpdateRequest
import app.error.ErrorProcessor
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.joindatabase.model.EmgCase
import java.util.Date

class CaseUpdateTask(
    val case: EmgCase,
    val priority: Int,
    val datetime: Date,
    val xmppClient: XmppServiceConnector,
    errorProcessor: ErrorProcessor
) : ProgressUseCase<ProgressUpdate<Void?>>(errorProcessor) {

    var requestId: String? = null

    override fun run() {
        // The guard makes run one-shot per instance, because nothing in this class resets the
        // stored id.
        if (requestId != null) return

        emit(ProgressUpdate())
        // The id from runVoidTask is stored for cancellation in cancelRequest.
        requestId = xmppClient.runVoidTask(
            CaseUpdateRequest(this),
            object : DefaultXmppRequest() {
                override fun onSuccess(requestId: String) {
                    emit(ProgressUpdate(ProgressUpdate.Status.SUCCESS, null, null))
                }

                override fun onFailed(requestId: String, throwable: Throwable) {
                    emit(ProgressUpdate(toErrorInfo(throwable)))
                }
            }
        )
    }

    /**
     * Before run stores an id this returns false and nothing is cancelled.
     */
    override fun cancelRequest(): Boolean {
        if (requestId != null) return xmppClient.cancelTask(requestId!!)
        return false
    }
}
