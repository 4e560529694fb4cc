/*
 * On click, reports recording state true to the view's listener, if one is set.
 */
package app.chat.listeners

import android.view.View
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class RecordingClickListener(private val view: AudioRecordingView) : View.OnClickListener {
	
	override fun onClick(v: View) {
		view.listener?.onRecordingStateChanged(true)
	}
	
}
