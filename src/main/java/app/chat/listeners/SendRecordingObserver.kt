package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class SendRecordingObserver(private val controls: ChatControls) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		// Removes the recording view's output file through the view model's file manager.
		controls.viewModel.fileManager.deletePath(controls.binding.audioRecordingView.outputFile)
	}
	
}
