package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class ResetRecordingObserver(private val controls: ChatControls) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		with(controls.binding.audioRecordingView) {
			// Recorder and timers stop before the visualizer and label reset, then the listener
			// hears recording stopped.
			releaseRecorder()
			stopTimers()

			binding.visualizer.reset()
			binding.durationText.text = formatDuration(0)
			listener?.onRecordingStateChanged(false)
		}
	}
	
}
