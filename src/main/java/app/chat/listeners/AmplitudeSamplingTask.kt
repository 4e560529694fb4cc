/*
 * Timer task that reads the recorder's peak amplitude, triples it and feeds it to the visualizer.
 */
package app.chat.listeners

import java.util.TimerTask
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class AmplitudeSamplingTask(private val view: AudioRecordingView) : TimerTask() {
	
	override fun run() {
		try {
			val recorder = view.recorder ?: return
			val amplitude = recorder.maxAmplitude
			// For example, 1000 becomes 3000.
			val scaledAmplitude = amplitude * 3
			
			with(view.binding.visualizer) {
				post {
					// Skip views with no height yet.
					if (height == 0) return@post
					addAmplitude(scaledAmplitude, true)
					invalidate()
					lastSampleTime = System.currentTimeMillis()
				}
			}
		} catch (ignored: Exception) {
		}
	}
	
}
