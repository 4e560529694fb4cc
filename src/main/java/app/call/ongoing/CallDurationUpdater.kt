/*
 * Runnable that works out whole seconds since startTimeMillis from the wall clock and writes the
 * formatted duration into the view model's callRecordState once per run.
 */
package app.call.ongoing

import app.ui.util.formatDuration
import java.util.Calendar
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel
import kotlinx.coroutines.flow.update

class CallDurationUpdater(
    private val startTimeMillis: Long,
    private val viewModel: CallViewModel,
) : Runnable {
    override fun run() {
        val now = Calendar.getInstance()
        // Integer division truncates, so 61999 ms gives 61 seconds.
        val callDurationSeconds = (now.time.time - startTimeMillis) / 1000

        viewModel.callRecordState.update {
            it.copy(duration = formatDuration(callDurationSeconds.toInt()))
        }
    }
}
