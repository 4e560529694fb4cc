/*
 * Animates the video viewer's action bar in when fullscreen ends and out when fullscreen starts.
 */
package app.pdf

import app.messages.FullscreenManager
import jp.co.prirevia.join.presentation.media.VideoViewerActivity

class VideoFullscreenListener(val activity: VideoViewerActivity) : FullscreenManager.FullscreenListener {

    override fun onFullscreenChanged(fullscreen: Boolean) {
        val showActionBar = !fullscreen
        activity.animateActionBarVisibility(showActionBar)
    }
}
