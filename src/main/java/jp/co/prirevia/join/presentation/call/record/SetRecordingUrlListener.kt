package jp.co.prirevia.join.presentation.call.record

/**
 * Receives the result of a URL request for an audio recording. A null result is ignored.
 */
class SetRecordingUrlListener(
    private val playerView: CallRecordingPlayerView
) : (String?) -> Unit {

    override fun invoke(result: String?) {
        result ?: return
        if (result == "55") {
            // "55" comes back instead of a URL; the recording is then shown as deleted
            playerView.showDeletedStatus()
        } else {
            // The URL is stored before playback starts so the player can use it.
            playerView.mediaUrl = result
            playerView.onAudioPlayButtonClick()
        }
    }
}
