/*
 * Wraps one Twilio Video room for a call. It connects to the room, publishes local audio and video
 * through LocalMediaController, keeps the remote participant list in ParticipantTrackManager, and
 * passes room and track events to a single CallEventListener. This class is both the Room.Listener
 * and the track listener, so SDK callbacks come in here and go out through callEventListener.
 * Callers set that listener with the three-argument connect, which runs the connection on the IO
 * dispatcher. reset clears the listener and the shared media and participant state, but only
 * onConnectFailure clears room in this class.
 */
package jp.co.prirevia.join.presentation.call.utils

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.mivalia.toJoinCallParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoTrack
import com.twilio.video.ktx.createConnectOptions
import com.twilio.video.ktx.createLocalAudioTrack
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CallRoomController @Inject constructor(
    val context: Context,
    val localParticipantManager: LocalMediaController,
    val remoteParticipantManager: ParticipantTrackManager
) : Room.Listener, ParticipantTrackManager.ParticipantTrackListener {

    /**
     * Set when connect starts a connection and cleared in this class only by onConnectFailure;
     * while it is non-null, every connect call returns without doing anything.
     */
    var room: Room? = null

    /**
     * The early return means a repeated call cannot open a second connection. The Room is stored
     * as soon as Video.connect returns, before any onConnected callback arrives.
     */
    suspend fun connect(token: String, roomName: String) {
        if (room != null) return
        room = Video.connect(
            context,
            createConnectOptions(token) {
                roomName(roomName)
                // Dominant speaker detection must be on for onDominantSpeakerChanged to fire, and
                // that callback is what sets primaryParticipant.
                enableDominantSpeaker(true)
            },
            this)
        // Makes this class the track listener, so setAudioMuted and setVideoTrack reach
        // callEventListener; reset sets it back to null.
        remoteParticipantManager.listener = this
    }

    /**
     * This is the manager's screenSharing object itself, not a copy, so the set(false) in reset is
     * visible through this property.
     */
    val hasRemoteParticipants: ObservableBoolean = remoteParticipantManager.screenSharing
    /**
     * Null before the three-argument connect and again after reset; while it is null, every event
     * is dropped.
     */
    private var callEventListener: CallEventListener? = null

    init {
        // Sends camera on/off changes to callEventListener. It is assigned once at construction
        // and reset does not clear it, but it forwards nothing while the listener is null.
        localParticipantManager.listener =
            object : LocalMediaController.LocalMediaListener {
                override fun onEnabledChanged(isEnabled: Boolean) {
                    callEventListener?.onCameraStateChanged(isEnabled)
                }
            }
    }

    fun reset() {
        callEventListener = null

        // The audio track is unpublished while it is still alive; only then is it released and
        // nulled, so the next onConnected creates a new one.
        if (localParticipantManager.localAudioTrack != null) {
            localParticipantManager.localParticipant?.unpublishTrack(
                localParticipantManager.localAudioTrack!!
            )
        }

        localParticipantManager.unpublishVideoTrack()
        localParticipantManager.localAudioTrack?.release()
        localParticipantManager.localAudioTrack = null
        localParticipantManager.videoCapturer = null
        localParticipantManager.callState = null
        localParticipantManager.audioDevices = null
        localParticipantManager.selectedAudioDevice = null
        // Undoes the audioSwitch start and activate calls made in onConnected.
        localParticipantManager.audioSwitch.stop()

        remoteParticipantManager.participants.clear()
        remoteParticipantManager.primaryParticipant = null
        remoteParticipantManager.screenShareParticipant = null
        // posted: the call service also resets off the main thread, as it drops the room
        remoteParticipantManager.selectedParticipant.postValue(null)
        remoteParticipantManager.screenSharing.set(false)
        remoteParticipantManager.listener = null
    }

    suspend fun connect(
        token: String,
        sessionId: String,
        callback: CallEventListener
    ) {
        // The listener is stored before connecting so that events from this connection reach the
        // callback.
        callEventListener = callback

        withContext(Dispatchers.IO) {
            connect(token, sessionId)
        }
    }

    /**
     * The capturer and video track are created on first use and reused afterwards. If no capturer
     * is created, localVideoTrack stays null. Passing false only unpublishes the track and keeps
     * the capturer.
     */
    fun enableVideo(enable: Boolean) {
        if (enable) {
            localParticipantManager.run {
                if (videoCapturer == null) {
                    videoCapturer =
                        SwitchableVideoCapturer.create(
                            context
                        )
                }
                if (localVideoTrack == null) {
                    localVideoTrack =
                        videoCapturer?.let {
                            LocalVideoTrack.create(
                                context,
                                true,
                                it,
                                "VIDEO_TRACK"
                            )
                        }
                }
                publishLocalTracks()
            }
        } else {
            localParticipantManager.unpublishVideoTrack()
        }
    }

    /* Listener for Room events */

    override fun onConnected(connectedRoom: Room) {
        // With no local participant, local setup and publishing are skipped, but remote
        // participants are still added.
        connectedRoom.localParticipant?.let { participant ->
            localParticipantManager.run {
                // Keeps the device list and selection current, and moves the call to a headset plugged in.
                audioSwitch.start(AudioDeviceChangeHandler(this))
                this.localParticipant = participant
                callState = toJoinCallParticipant(participant)
                state.value = callState

                // An audio track kept from an earlier connection is reused unless reset has nulled
                // it.
                if (localAudioTrack == null) {
                    localAudioTrack =
                        createLocalAudioTrack(
                            context,
                            true,
                            "AUDIO_TRACK")
                }

                // Runs after start and after the audio track exists.
                audioSwitch.activate()
            }

            localParticipantManager.publishLocalTracks()
        }

        // Participants already in the room get the track listener and a list entry here; anyone
        // who joins later is handled in onParticipantConnected.
        for (remoteParticipant: RemoteParticipant in connectedRoom.remoteParticipants) {
            remoteParticipant.setListener(remoteParticipantManager)
            remoteParticipantManager.participants += toJoinCallParticipant(remoteParticipant)
        }

        // Both notifications fire after the loop above adds the participants already in the room.
        callEventListener?.onParticipantCountChanged(connectedRoom.remoteParticipants.size)
        callEventListener?.onParticipantsUpdated()
    }

    /**
     * Clearing room lets a later connect call try again.
     */
    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        this.room = null
        callEventListener?.onCallEnded()
    }

    override fun onReconnecting(room: Room, twilioException: TwilioException) {
        callEventListener?.onReconnectionStarted()
    }

    override fun onReconnected(room: Room) {
        callEventListener?.onReconnectionFinished()
    }

    /**
     * Reports the end of the call whether or not the disconnect came with an error.
     */
    override fun onDisconnected(room: Room, e: TwilioException?) {
        e?.localizedMessage?.let { errorLabel ->

        }

        // Notify that the call has ended
        callEventListener?.onCallEnded()
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        remoteParticipant.identity
        remoteParticipant.setListener(remoteParticipantManager)
        remoteParticipantManager.participants += toJoinCallParticipant(remoteParticipant)

        // Notify UI layer
        callEventListener?.onParticipantJoined(room.sid, remoteParticipant)
        callEventListener?.onParticipantsUpdated()
    }

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        remoteParticipant.identity
        // Removes every entry with the leaving participant's sid, including duplicates.
        remoteParticipantManager.participants.removeAll { it.sid == remoteParticipant.sid }

        // Notify UI to update layout
        callEventListener?.onParticipantsUpdated()

        // Notify call UI that a participant has left
        callEventListener?.onParticipantLeft(remoteParticipant.identity)
    }

    /* ParticipantTrackListener - Audio and Video */

    override fun setAudioMuted(participantId: String, isMuted: Boolean) {
        // Notify UI to show mute/unmute indicator
        callEventListener?.onParticipantMuteChanged(participantId, isMuted)
    }

    override fun setVideoTrack(identity: String, videoTrack: VideoTrack?) {
        // Notify UI to update participant video rendering
        callEventListener?.onVideoTrackChanged(identity, videoTrack)
    }

    override fun onRecordingStarted(room: Room) {

    }

    override fun onRecordingStopped(room: Room) {

    }

    /**
     * A null participant, or one not in the list, leaves primaryParticipant null; that value is
     * still passed on to updateScreenShare.
     */
    override fun onDominantSpeakerChanged(room: Room, participant: RemoteParticipant?) {
        super.onDominantSpeakerChanged(room, participant)

        // Set new primary (focused) participant
        remoteParticipantManager.primaryParticipant =
            remoteParticipantManager.participants.firstOrNull { it.sid == participant?.sid }

        remoteParticipantManager.updateScreenShare(
            remoteParticipantManager.primaryParticipant
        )
    }

    /**
     * Receives every call event that this class forwards; all calls are skipped while no listener
     * is set.
     */
    interface CallEventListener {
        fun onParticipantsUpdated()

        fun onParticipantCountChanged(count: Int)

        fun onParticipantJoined(
            roomId: String,
            remoteParticipant: RemoteParticipant
        )

        // Called when participant leaves the room
        fun onParticipantLeft(identity: String)

        fun onParticipantMuteChanged(
            participantSid: String,
            isMuted: Boolean
        )

        fun onVideoTrackChanged(
            participantSid: String,
            videoTrack: VideoTrack?
        )

        fun onCameraStateChanged(isEnabled: Boolean)

        fun onReconnectionStarted()

        fun onReconnectionFinished()

        fun onCallEnded()
    }
}
