package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class ActionObserver(private val controls: ChatControls) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		// Every emission triggers one send.
		controls.send()
	}
	
}
