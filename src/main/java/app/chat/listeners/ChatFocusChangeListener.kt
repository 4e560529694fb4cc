/*
 * When the view gains focus, clears the stamp-loading and sending flags and disables the controls;
 * when it loses focus, posts a clearEvents signal.
 */
package app.chat.listeners

import android.view.View
import app.ui.util.flag
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class ChatFocusChangeListener(private val controls: MessageControlsContainer) : View.OnFocusChangeListener {
	
	override fun onFocusChange(v: View, hasFocus: Boolean) {
		val viewModel = controls.controlsViewModel
		if (hasFocus) {
			viewModel.isStampLoading.flag = false
			viewModel.isSending.flag = false
			viewModel.setControlsEnabled(false)
		} else viewModel.clearEvents.post(Unit)
	}
	
}
