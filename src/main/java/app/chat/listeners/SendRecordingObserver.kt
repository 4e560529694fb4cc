/*
 * On each event, deletes the audio recording view's output file through the view model's file
 * manager.
 */
package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class SendRecordingObserver(private val controls: MessageControlsContainer) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		controls.controlsViewModel.fileManager.deletePath(controls.binding.audioRecordingView.getOutputFile())
	}
	
}
