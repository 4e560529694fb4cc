/*
 * Writes startTime minus the view's recording start time to the timer view, showing zero while
 * that start time is still 0.
 */
package app.chat.listeners

import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class DurationTicker(
	private val view: AudioRecordingView,
	private val startTime: Long
) : Runnable {
	
	override fun run() {
		with(view.binding.timerView) {
			if (view.recordingStartTime == 0L) text = AudioRecordingView.formatDuration(0)
			else text = AudioRecordingView.formatDuration(startTime - view.recordingStartTime)
		}
	}
	
}
