/*
 * Routes touches by kind: 0 sends them to AudioRecordingView.handleTouch and consumes them; other
 * kinds invoke target as a function and return its result.
 */
package app.chat.listeners

import android.view.MotionEvent
import android.view.View
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class ForwardingTouchListener(
	private val target: Any,
	private val kind: Int
) : View.OnTouchListener {
	
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		when (kind) {
			0 -> AudioRecordingView.handleTouch(target as AudioRecordingView, event)
			else -> return (target as Function2<View, MotionEvent, Boolean>).invoke(v, event)
		}
		return true
	}
	
}
