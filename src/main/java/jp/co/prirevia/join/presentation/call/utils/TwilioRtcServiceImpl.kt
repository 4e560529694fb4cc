package jp.co.prirevia.join.presentation.call.utils

import android.content.Context
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.ktx.createConnectOptions

class TwilioRtcServiceImpl(
    private val context: Context,
    private val remoteParticipantManager: ParticipantTrackManager
) : Room.Listener, ParticipantTrackManager.ParticipantTrackListener {

    private var room: Room? = null

    suspend fun connect(token: String, roomName: String) {
        // A repeat connect while a room is held is ignored, so one instance opens at most one
        // Room.
        if (room != null) return
        room = Video.connect(
            context,
            createConnectOptions(token) {
                roomName(roomName)
                enableDominantSpeaker(true)
            },
            this)
        // Participant track events reach this instance only once connect has run.
        remoteParticipantManager.listener = this
    }
}
