/*
 * Toggles the message input on each event: a focused input loses focus and hides the keyboard;
 * otherwise it takes focus, shows the keyboard and resets the stamp-loading and sending flags.
 */
package app.chat.listeners

import androidx.lifecycle.Observer
import app.ui.util.flag
import app.ui.util.KeyboardUtils
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class FocusToggleObserver(private val controls: MessageControlsContainer) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		if (controls.binding.contentBinding.messageInput.isFocused) {
			KeyboardUtils.hideKeyboard(controls.binding.root)
			controls.binding.contentBinding.messageInput.clearFocus()
		} else {
			controls.binding.contentBinding.messageInput.apply {
				// Enabled first so requestFocus can succeed in touch mode.
				isFocusableInTouchMode = true
				requestFocus()
			}
			KeyboardUtils.showKeyboard(controls.binding.contentBinding.messageInput)

			controls.controlsViewModel.apply {
				isStampLoading.flag = false
				isSending.flag = false
			}
		}
	}
	
}
