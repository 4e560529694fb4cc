/*
 * Relays the player control view's visibility to the activity's fullscreen manager: VISIBLE means
 * controls are shown, and any other value means they are hidden.
 */
package videoselection

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import jp.co.prirevia.join.presentation.media.video.VideoSelectionConfirmationActivity

internal class ControllerVisibilityListener(private val activity: VideoSelectionConfirmationActivity) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) =
        activity.fullscreenManager.setControlsVisible(visibility == View.VISIBLE)
}
