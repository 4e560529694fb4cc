/*
 * Watches touches on a RecyclerView without intercepting them, clearing the stamp selection when a
 * finger lifts.
 */
package app.chat.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class ListTouchListener(private val controls: MessageControlsContainer) : RecyclerView.OnItemTouchListener {
	
	/**
	 * Returns false, so the list keeps handling the touch; ACTION_UP sets stampSelectEvents to
	 * null.
	 */
	override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) =
		false.apply { if (e.action == MotionEvent.ACTION_UP) controls.controlsViewModel.stampSelectEvents.setValue(null) }
	
	override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
	}
	
	override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
	}
	
}
