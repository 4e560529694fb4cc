/*
 * Two click listeners that ignore the clicked view and forward each tap, one to a supplied lambda
 * and one to the activity's onViewClicked.
 */
package app.call.ongoing

import android.view.View
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity

class SendClickListener(private val onSendClicked: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onSendClicked()
    }
}

class CallClickListener(private val activity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onViewClicked()
    }
}
