package app.call.ongoing

import app.ui.util.formatDuration
import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService

class CallTimerTask(private val service: CallOngoingService) : Runnable {
    override fun run() {
        service.counter++
        service.callStateSource.value = service.counter.formatDuration()
        // Posts stopTask, not this task, a second later; a null stopTask ends the scheduling.
        service.stopTask?.let {
            service.handler.postDelayed(it, 1000L)
        }
    }
}
