/*
 * Each run works out the whole seconds since startTimeMillis and posts the formatted text to the
 * banner's statusText. For example, a start of 10000 and a current time of 75500 give 65 seconds.
 */
package app.audio2

import app.ui.util.formatDuration
import java.util.Calendar
import jp.co.prirevia.join.presentation.call.utils.OngoingCallBannerManager

class CallDurationUpdater(
    private val startTimeMillis: Long,
    private val bannerManager: OngoingCallBannerManager
) : Runnable {
    override fun run() {
        val calendar = Calendar.getInstance()
        val nowMillis = calendar.time.time
        val timeDiff = ((nowMillis - startTimeMillis) / 1000).toInt()

        val statusText = formatDuration(timeDiff)
        bannerManager.statusText.postValue(statusText)
    }
}
