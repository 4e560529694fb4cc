package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class ClearFocusObserver(private val controls: ChatControls) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		// Only drops input focus; the payload is ignored.
		controls.binding.inputBar.messageInput.clearFocus()
	}
	
}
