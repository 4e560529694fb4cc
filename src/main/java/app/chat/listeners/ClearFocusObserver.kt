/*
 * On each unit event, removes focus from the message input of the bound controls.
 */
package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class ClearFocusObserver(private val controls: MessageControlsContainer) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		controls.binding.contentBinding.messageInput.clearFocus()
	}
	
}
