/*
 * A tap asks the view model to show a confirmation message about starting call recording, with
 * Start and Cancel labels; nothing is recorded here.
 */
package app.call.ongoing

import android.view.View
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import app.messages.showMessage

class RecordingClickListener(private val activity: CallActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.showMessage(
            11,
            R.string.join_call_recording_start_confirm_desc,
            title = R.string.join_call_recording_start_confirm_title,
            positiveLabel = R.string.join_start,
            negativeLabel = R.string.cancel
        )
    }
}
