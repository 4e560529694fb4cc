package app.chat.listeners

import android.view.View
import app.ui.util.setFlag
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class ChatFocusChangeListener(private val controls: ChatControls) : View.OnFocusChangeListener {
	
	override fun onFocusChange(v: View, hasFocus: Boolean) {
		val viewModel = controls.viewModel
		// Gaining focus clears the stamp and sending flags and disables the controls.
		if (hasFocus) {
			viewModel.isStampLoading.setFlag(false)
			viewModel.isSending.setFlag(false)
			viewModel.setControlsEnabled(false)
		} else viewModel.clearEvents.n(null)
	}
	
}
