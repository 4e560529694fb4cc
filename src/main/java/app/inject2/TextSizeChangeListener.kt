package app.inject2

import app.util3.ObservableValue
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.join.utils.Waiter

/**
 * Follows a video transcode for the media selector: its output path goes to the waiting sender
 * when it succeeds; a failure ends the wait without a path.
 */
class TextSizeChangeListener(private val waiter: Waiter<String>) : ObservableValue.OnChangeListener<ProgressUpdate<String>?> {

    override fun onChanged(newValue: ProgressUpdate<String>?) {
        when (newValue?.status) {
            ProgressUpdate.Status.SUCCESS -> newValue.value?.let { waiter.channel.trySend(it) } ?: waiter.cancelWait()
            ProgressUpdate.Status.FAILURE -> waiter.cancelWait()
            else -> {}
        }
    }
}
