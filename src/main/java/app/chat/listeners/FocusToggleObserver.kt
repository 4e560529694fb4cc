package app.chat.listeners

import androidx.lifecycle.Observer
import app.ui.util.setFlag
import com.google.common.collect.n_2
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class FocusToggleObserver(private val controls: ChatControls) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		// Toggles focus: a focused input is cleared, an unfocused one is focused.
		if (controls.binding.inputBar.messageInput.isFocused) {
			n_2.d(controls.rootView)
			controls.binding.inputBar.messageInput.clearFocus()
		} else {
			controls.binding.inputBar.messageInput.apply {
				// Touch-mode focusability must be set first, or requestFocus fails while in touch
				// mode.
				isFocusableInTouchMode = true
				requestFocus()
			}
			n_2.e(controls.binding.inputBar.messageInput)

			controls.viewModel.apply {
				isStampLoading.setFlag(false)
				isSending.setFlag(false)
			}
		}
	}
	
}
