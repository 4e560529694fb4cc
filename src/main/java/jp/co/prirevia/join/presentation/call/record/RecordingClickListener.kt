/*
 * Click listener that passes the recording's id to onCallRecordingClick, together with a
 * SetRecordingVideoListener bound to the given player view.
 */
package jp.co.prirevia.join.presentation.call.record

import android.view.View
import jp.co.prirevia.join.domain.model.call.CallRecording

class RecordingClickListener(
    val onCallRecordingClick: (String, (String) -> Unit) -> Unit,
    val callRecording: CallRecording,
    val playerView: CallRecordingPlayerView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onCallRecordingClick(callRecording.id, SetRecordingVideoListener(playerView))
    }
}
