/*
 * Retrieves the location records for one emergency case identifier and emits them as a list. The
 * request is wrapped in an XmppBoundTask and run on the connector's executor, so the result value
 * arrives in onResult. Failures pass through toErrorInfo, and one error code is remapped before it
 * is emitted.
 */
package emergency

import app.error.ErrorInfo
import app.xmpp2.XmppBoundTask
import app.xmpp2.XmppConsumer
import app.xmpp2.XmppServiceConnector
import app.requests.CaseListRequest
import app.error.ErrorProcessor
import jp.co.prirevia.join.domain.model.ProgressUpdate
import patient.LocationRecord

/**
 * Use case for case list retrieval.
 */
class XmppCaseListTask(
    val emergencyCaseIdentifier: String,
    val xmppClient: XmppServiceConnector,
    errorProcessor: ErrorProcessor
) : ProgressUseCase<ProgressUpdate<List<LocationRecord>>>(errorProcessor) {

    var requestId: String? = null

    override fun run() {
        if (requestId != null) return

        emit(ProgressUpdate())
        xmppClient.logger.e("xmpp_client", "Running XMPP task with simple callback.")
        // startTaskWithResult is used rather than runVoidTask because this request returns a
        // value.
        requestId = xmppClient.executor.startTaskWithResult(
            XmppBoundTask(xmppClient, CaseListRequest(this)),
            object : XmppConsumer.XmppConsumerAdapter<Any>() {
                override fun onResult(requestId: String, result: Any?) {
                    // The cast is unchecked, and a null result becomes an empty list, so consumers
                    // always receive a list.
                    val record = result as List<LocationRecord>?
                    emit(ProgressUpdate(record ?: emptyList()))
                }

                override fun onFailed(requestId: String, throwable: Throwable) {
                    val errorInfo = toErrorInfo(throwable)
                    // Error code -7 is replaced by code 9, keeping the throwable; every other code
                    // is emitted unchanged.
                    emit(
                        ProgressUpdate(
                            when (errorInfo.errorCode) {
                                -7 -> ErrorInfo(9, errorInfo.throwable)
                                else -> errorInfo
                            }
                        )
                    )
                }
            }
        )
    }

    /**
     * Before run stores an id, cancellation returns false.
     */
    override fun cancelRequest(): Boolean {
        if (requestId != null) return xmppClient.cancelTask(requestId!!)
        return false
    }
}
