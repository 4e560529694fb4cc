package app.call.ongoing

import app.ui.util.formatDuration
import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService

class CallTimerTask(private val service: CallOngoingService) : Runnable {
    override fun run() {
        service.counter++
        service.mutableText.value = formatDuration(service.counter)
        // Posts stopRunnable (this task while the call is in), a second later; a null one ends the scheduling.
        service.stopRunnable?.let {
            service.handler.postDelayed(it, 1000L)
        }
    }
}
