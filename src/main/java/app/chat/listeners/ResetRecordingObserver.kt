/*
 * On each event, releases the recorder, stops the timers, clears the visualizer, shows a zero
 * duration and reports recording state false to the listener.
 */
package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class ResetRecordingObserver(private val controls: MessageControlsContainer) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		with(controls.binding.audioRecordingView) {
			releaseRecorder()
			stopTimers()

			binding.visualizer.reset()
			binding.timerView.text = AudioRecordingView.formatDuration(0)
			listener?.onRecordingStateChanged(false)
		}
	}
	
}
