package jp.co.prirevia.join.presentation.call.record

import jp.co.prirevia.join.presentation.media.VideoViewerActivity

/**
 * Receives the result of a URL request for a video recording. A null result is ignored, and a URL
 * opens the video viewer.
 */
class SetRecordingVideoListener(
    private val playerView: CallRecordingPlayerView
) : (String?) -> Unit {

    override fun invoke(result: String?) {
        result ?: return
        if (result == "55") {
            // "55" comes back instead of a URL; the recording is then shown as deleted
            playerView.showDeletedStatus()
        } else {
            playerView.mediaUrl = result
            playerView.context?.let { VideoViewerActivity.start(context = it, videoUrl = result) }
        }
    }
}
