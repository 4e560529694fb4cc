/*
 * Reads the emergency case list from the application service bound through the XMPP connector and
 * wraps it in an Outcome. A missing binder or a thrown exception becomes an error outcome, and two
 * error codes are then renamed before returning.
 */
package app.cases3

import app.cases5.CaseListSource
import app.error.ErrorInfo
import app.error.Outcome
import app.xmpp2.XmppServiceConnector
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Fetches the current emergency cases through the XMPP client.
 */
class CaseFetcher(val xmppClient: XmppServiceConnector) : CaseListSource {
    override fun fetchCases(): Outcome<List<EmgCase>> {
        var outcome: Outcome<List<EmgCase>> = try {
            val appService = xmppClient.awaitBinder()
            if (appService != null) {
                Outcome<List<EmgCase>>(appService.emgCases)
            } else {
                Outcome(ErrorInfo(-32))
            }
        } catch (err: Exception) {
            // Exceptions do not propagate; the connector's mapper turns them into an ErrorInfo.
            Outcome<List<EmgCase>>(xmppClient.errorMapper.mapException(err))
        }

        // Only -7 (becomes -24) and -6 (becomes -25) are remapped; other failures are rewrapped
        // with their code unchanged.
        if (!outcome.isSuccess()) {
            var error = outcome.error
            when (error.errorCode) {
                -7 -> {
                    error = ErrorInfo.withErrorCode(error, -24)
                }
                -6 -> {
                    error = ErrorInfo.withErrorCode(error, -25)
                }
            }
            outcome = Outcome(error)
        }
        return outcome
    }
}
