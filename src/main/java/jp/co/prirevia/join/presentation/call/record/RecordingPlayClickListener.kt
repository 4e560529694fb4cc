/*
 * Play-button listener that requests the recording's URL while the player has none and plays
 * directly once it does.
 */
package jp.co.prirevia.join.presentation.call.record

import android.view.View
import jp.co.prirevia.join.domain.model.call.CallRecording

class RecordingPlayClickListener(
    val playerView: CallRecordingPlayerView,
    val onCallRecordingClick: (String, (String) -> Unit) -> Unit,
    val callRecording: CallRecording
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // While mediaUrl is null, the click asks for a URL by recording id; otherwise it goes
        // straight to the player's audio play handler.
        if (playerView.mediaUrl == null) {
            onCallRecordingClick(callRecording.id, SetRecordingUrlListener(playerView))
        } else {
            playerView.onAudioPlayButtonClick()
        }
    }
}
