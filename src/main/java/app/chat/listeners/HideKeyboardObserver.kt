/*
 * On each unit event, hides the soft keyboard using the controls' root view.
 */
package app.chat.listeners

import androidx.lifecycle.Observer
import app.ui.util.KeyboardUtils
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class HideKeyboardObserver(private val controls: MessageControlsContainer) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		KeyboardUtils.hideKeyboard(controls.binding.root)
	}
	
}
