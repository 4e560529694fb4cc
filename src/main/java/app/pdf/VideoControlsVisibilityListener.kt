/*
 * Keeps the video viewer's fullscreen manager visible flag in step with the player controls, true
 * only while they are VISIBLE.
 */
package app.pdf

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import jp.co.prirevia.join.presentation.media.VideoViewerActivity

class VideoControlsVisibilityListener(val activity: VideoViewerActivity) : PlayerControlView.VisibilityListener {

    override fun onVisibilityChange(visibility: Int) {
        activity.mFullscreenManager.visible = visibility == View.VISIBLE
    }
}
