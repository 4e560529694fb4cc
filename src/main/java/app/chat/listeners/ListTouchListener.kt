package app.chat.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.activities.chat.controls.ChatControls

class ListTouchListener(private val controls: ChatControls) : RecyclerView.OnItemTouchListener {
	
	override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) =
		false.apply { if (e.action == MotionEvent.ACTION_UP) controls.viewModel.stampSelectEvents.n(null) }
	
	override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
	}
	
	override fun b() {
	}
	
}
