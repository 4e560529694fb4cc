/*
 * Sends an emergency case delta over the XMPP connector as a one-shot request and reports progress
 * through emit. An argument-free ProgressUpdate goes out when the request starts, and a SUCCESS
 * update or an error built by toErrorInfo follows from the callback. The request is built from the
 * task object itself, and its id is kept for cancelRequest.
 */
package emergency

import app.xmpp2.DefaultXmppRequest
import app.xmpp2.XmppServiceConnector
import app.requests.CaseDeltaRequest
import app.error.ErrorProcessor
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Use case for delta update on emergency case
 */
class CaseDeltaTask(
    val emergencyCaseDelta: EmgCase,
    val currentGroupId: String,
    val xmppClient: XmppServiceConnector,
    errorProcessor: ErrorProcessor
) : ProgressUseCase<ProgressUpdate<Void?>>(errorProcessor) {

    var requestId: String? = null

    override fun run() {
        // Once an id is stored, run does nothing; this class never clears it, so each instance
        // sends at most one request.
        if (requestId != null) return

        emit(ProgressUpdate())
        // runVoidTask returns the id that cancelRequest later passes to cancelTask.
        requestId = xmppClient.runVoidTask(
            CaseDeltaRequest(this),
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
     * Returns false without calling the connector while run has not stored an id.
     */
    override fun cancelRequest(): Boolean {
        if (requestId != null) return xmppClient.cancelTask(requestId!!)
        return false
    }
}
