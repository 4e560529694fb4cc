/*
 * When the call becomes ongoing, unlocks screen orientation, switches audio to communication mode,
 * shows the ongoing-call notification and attaches the local camera track to its preview view.
 */
package app.call.ongoing

import android.content.pm.ActivityInfo
import android.media.AudioManager
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer
import kotlin.collections.firstOrNull

class OngoingNotificationObserver(private val activity: CallActivity) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        activity.audioManager.value.mode = AudioManager.MODE_IN_COMMUNICATION

        // A missing title becomes an empty string, and an empty user list gives a null primary
        // user id.
        val title = activity.viewModel.displayTitle.value ?: ""
        val primaryUserId = activity.viewModel.userIds.firstOrNull()
        val ongoingService = activity.ongoingCallService
        val roomName = activity.viewModel.roomName
        ongoingService.showOngoingCallNotification(title, primaryUserId, roomName)

        // With no local track, no preview sink is added.
        activity.localVideoTrack?.let {
            it.addSink(activity.binding.localVideoView)
        }
    }
}
