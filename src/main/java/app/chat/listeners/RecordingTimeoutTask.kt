/*
 * Timer task that posts a stop to the UI thread once 301000 ms have passed since recording began,
 * and refreshes the time text unless cancelling.
 */
package app.chat.listeners

import java.util.TimerTask
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class RecordingTimeoutTask(private val view: AudioRecordingView) : TimerTask() {
	
	override fun run() {
		val currentTime = System.currentTimeMillis()
		// recording has run past its time limit
		if (currentTime - view.recordingStartTime >= 301000L) view.post { view.stopRecording(true) }
		if (!view.isCancelling) AudioRecordingView.updateTimeText(view, currentTime)
	}
	
}
