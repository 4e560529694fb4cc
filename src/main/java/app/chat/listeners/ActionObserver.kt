/*
 * On each unit event, asks the message controls to prepare their output file.
 */
package app.chat.listeners

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer

class ActionObserver(private val controls: MessageControlsContainer) : Observer<Unit> {
	
	override fun onChanged(value: Unit) {
		controls.prepareOutputFile()
	}
	
}
