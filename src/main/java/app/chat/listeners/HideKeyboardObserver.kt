package app.chat.listeners

import androidx.lifecycle.Observer
import com.google.common.collect.n_2
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class HideKeyboardObserver(private val controls: ChatControls) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		// Runs on every emission; the Unit payload is ignored.
		n_2.d(controls.rootView)
	}
	
}
