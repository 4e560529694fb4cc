package emergency

import app.xmpp2.DefaultXmppRequest
import app.xmpp2.XmppServiceConnector
import app.error.ErrorProcessor
import jp.co.prirevia.join.domain.model.ProgressUpdate

class RegistrationTask(
    val xmppClient: XmppServiceConnector,
    errorProcessor: ErrorProcessor
) : ProgressUseCase<ProgressUpdate<Void?>>(errorProcessor) {

    var registrationId: String? = null

    override fun run() {
        // A registration already started blocks repeated runs.
        if (registrationId != null) return

        emit(ProgressUpdate())
        // The returned id is kept so isActive can cancel the request.
        registrationId = xmppClient.runVoidTask(
            StanzaCloseTask,
            object : DefaultXmppRequest() {
                // Success is emitted as a ProgressUpdate whose data is null.
                override fun onSuccess(requestId: String) {
                    emit(ProgressUpdate(ProgressUpdate.Status.SUCCESS, null, null))
                }

                override fun onFailed(requestId: String, throwable: Throwable) {
                    emit(ProgressUpdate(toErrorInfo(throwable)))
                }
            }
        )
    }

    override fun isActive(): Boolean {
        if (registrationId != null) return xmppClient.cancelTask(registrationId!!)
        return false
    }
}
