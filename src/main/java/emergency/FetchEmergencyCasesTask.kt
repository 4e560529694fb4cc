/*
 * Asks the XMPP binder to fetch the emergency cases through EmgCasesRequest and reports only the
 * outcome: a starting ProgressUpdate, then SUCCESS or an error from toErrorInfo. No case data
 * travels in the updates.
 */
package emergency

import app.xmpp2.DefaultXmppRequest
import app.xmpp2.XmppServiceConnector
import app.error.ErrorProcessor
import jp.co.prirevia.join.domain.model.ProgressUpdate

class FetchEmergencyCasesTask(
    val xmppClient: XmppServiceConnector,
    errorProcessor: ErrorProcessor
) : ProgressUseCase<ProgressUpdate<Void?>>(errorProcessor) {

    var requestId: String? = null

    override fun run() {
        // A fetch already started blocks repeated runs.
        if (requestId != null) return

        emit(ProgressUpdate())
        // The returned id is kept so cancelRequest can cancel the request.
        requestId = xmppClient.runVoidTask(
            EmgCasesRequest,
            object : DefaultXmppRequest() {
                // The callback's requestId parameter shadows the field, and the field is left
                // unchanged.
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
     * False is returned when no fetch has been started.
     */
    override fun cancelRequest(): Boolean {
        if (requestId != null) return xmppClient.cancelTask(requestId!!)
        return false
    }
}
