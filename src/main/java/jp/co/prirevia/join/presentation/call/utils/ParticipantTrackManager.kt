/*
 * Tracks remote participants' video, screen-share and audio state from video SDK callbacks and
 * decides which participant the call screen shows. Each video callback looks up the participant by
 * sid in participants, replaces that entry with an updated copy and passes the copy to
 * updateScreenShare. updateScreenShare switches the selection to or away from a screen sharer and
 * then calls selectPrimary, which picks a camera view only while nobody shares a screen. The
 * selection is published through selectedParticipant, and screenSharing mirrors whether a screen
 * sharer is selected. Audio changes and camera track changes go straight to listener by identity,
 * and callbacks for a sid not in participants change nothing.
 */
package jp.co.prirevia.join.presentation.call.utils

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.mivalia.JoinCallParticipant
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException
import com.twilio.video.VideoTrack
import javax.inject.Singleton

// Keeps the remote participants' track state and decides which participant is shown.
@Singleton
class ParticipantTrackManager : RemoteParticipant.Listener {

    /**
     * Set to true whenever a screen sharer becomes the selection and to false once no participant
     * in the list is sharing.
     */
    val screenSharing = ObservableBoolean(false)
    /**
     * Assigned only once, to the first video-enabled participant seen while it is null, and never
     * cleared here. It keeps that first snapshot, so its flags can be out of date.
     */
    var primaryParticipant: JoinCallParticipant? = null
    /**
     * While this is non-null, selectPrimary returns at once, so camera changes cannot replace a
     * screen share on screen.
     */
    var screenShareParticipant: JoinCallParticipant? = null
    var listener: ParticipantTrackListener? = null
    /**
     * Entries are never changed in place: every update swaps in a copy at the same index.
     * Callbacks only update entries already present and never add any.
     */
    val participants = ArrayList<JoinCallParticipant>()
    /**
     * Writes use value, so the callbacks that reach here must run on the main thread, as LiveData
     * requires.
     */
    private val mutableSelectedParticipant = MutableLiveData<JoinCallParticipant?>()

    /**
     * Chooses the camera view to show. If the participant has video enabled, it becomes the
     * selection when nothing is selected yet, when the current selection's video is off, or when
     * it is the primary. If its video is off and it is the primary or the current selection,
     * another participant replaces it.
     */
    fun selectPrimary(participant: JoinCallParticipant) {
        if (screenShareParticipant != null) return
        if (participant.isVideoEnabled) {
            // video enabled
            if (primaryParticipant == null) {
                // initialize primary
                primaryParticipant = participant
                mutableSelectedParticipant.value = primaryParticipant
            } else {
                // For example, if the primary A is shown with video on and B turns video on,
                // nothing changes. If A's video is off, B is shown.
                if (mutableSelectedParticipant.value == null || mutableSelectedParticipant.value?.isVideoEnabled == false || primaryParticipant?.sid == participant.sid) {
                    // first time set
                    // current one is disabled
                    // primary is participant
                    mutableSelectedParticipant.value = participant
                }
            }
        } else {
            // video disabled
            if (primaryParticipant?.sid == participant.sid || mutableSelectedParticipant.value?.sid == participant.sid) {
                // The entry for the participant being handled is already stored with video off, so
                // this finds someone else or returns null.
                val remaining = participants.firstOrNull { it.isVideoEnabled }
                // With nobody's video on, a video-off copy of the participant is shown, so the
                // screen renders it as camera-off rather than blank.
                if (remaining == null) {
                    // no one left
                    mutableSelectedParticipant.value = participant.copy(
                        isVideoEnabled = false
                    )
                } else {
                    // show the next participant with video enabled
                    mutableSelectedParticipant.value = remaining
                }
            }
        }
    }

    /**
     * A null participant does nothing. The selection moves to a new screen share only when none is
     * active. It moves away only when the current sharer stops, and another sharer in the list is
     * then preferred over the camera view.
     */
    fun updateScreenShare(participant: JoinCallParticipant?) {
        participant?.let {
            if (screenShareParticipant != null) {
                // Stop events from anyone other than the current sharer are ignored here.
                if (it.sid == screenShareParticipant?.sid
                    && it.isScreenShared.not()
                ) {
                    val screenParticipant =
                        participants.firstOrNull { it.isScreenShared }
                    if (screenParticipant != null) {
                        screenShareParticipant = screenParticipant
                        mutableSelectedParticipant.value = screenShareParticipant
                        screenSharing.set(true)
                    } else {
                        screenShareParticipant = null
                        screenSharing.set(false)
                        // The primary is looked up again in participants because the
                        // primaryParticipant field holds an older copy whose video flag may be
                        // wrong.
                        primaryParticipant?.let { primary -> selectPrimary(participants.firstOrNull { p -> p.sid == primary.sid } ?: primary) }
                    }
                }
            } else {
                if (it.isScreenShared) {
                    // screen shared; show it as the selected participant
                    screenShareParticipant = it
                    mutableSelectedParticipant.value = it
                    screenSharing.set(true)
                }
            }
            // This runs on every call. While a share is active it returns at once. After a share
            // ends, it runs a second time, for the participant that triggered the change.
            selectPrimary(participant)
        }
    }

    override fun onVideoTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        participants.firstOrNull { it.sid == remoteParticipant.sid }?.let { participant ->
            val index = participants.indexOf(participant)
            // Screen tracks are recognised by an exact track name here, but subscribe and
            // unsubscribe match any name containing that text.
            when (remoteVideoTrackPublication.trackName) {
                "SCREEN_TRACK" -> participants[index] = participant.copy(
                    isScreenShared = false
                )

                else -> participants[index] = participant.copy(
                    isVideoEnabled = false
                )
            }

            // updateScreenShare
            updateScreenShare(participants[index])
        }
    }

    /**
     * The camera flag is read from the publication rather than set to true, so it reflects the
     * track's reported state.
     */
    override fun onVideoTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        participants.firstOrNull { it.sid == remoteParticipant.sid }?.let { participant ->
            val index = participants.indexOf(participant)
            when (remoteVideoTrackPublication.trackName) {
                "SCREEN_TRACK" -> participants[index] = participant.copy(
                    isScreenShared = true
                )

                else -> participants[index] = participant.copy(
                    isVideoEnabled = remoteVideoTrackPublication.isTrackEnabled
                )
            }

            // updateScreenShare
            updateScreenShare(participants[index])
        }
    }

    /**
     * The listener is told only about camera tracks. Screen tracks are stored on the participant
     * and also mark it as sharing.
     */
    override fun onVideoTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        participants.firstOrNull { it.sid == remoteParticipant.sid }?.let { participant ->
            val index = participants.indexOf(participant)
            when {
                remoteVideoTrack.name.contains("SCREEN_TRACK") -> participants[index] =
                    participant.copy(
                        screenTrack = remoteVideoTrack,
                        isScreenShared = true
                    )

                else -> {
                    participants[index] = participant.copy(
                        videoTrack = remoteVideoTrack,
                        isVideoEnabled = remoteVideoTrackPublication.isTrackEnabled
                    )
                    listener?.setVideoTrack(remoteParticipant.identity, remoteVideoTrack)
                }
            }
            // The entry is read back from the list so the copy made just above is the one passed
            // on.
            updateScreenShare(participants[index])
        }
    }

    /**
     * Clears the matching track and its flag. For a camera track, the listener gets null so it can
     * detach the renderer.
     */
    override fun onVideoTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        participants.firstOrNull { it.sid == remoteParticipant.sid }?.let { participant ->
            val index = participants.indexOf(participant)
            when {
                remoteVideoTrack.name.contains("SCREEN_TRACK") -> participants[index] =
                    participant.copy(
                        screenTrack = null,
                        isScreenShared = false
                    )

                else -> {
                    participants[index] =
                        participant.copy(
                            videoTrack = null,
                            isVideoEnabled = false
                        )
                    listener?.setVideoTrack(remoteParticipant.identity, null)
                }
            }
            updateScreenShare(participants[index])
        }
    }

    /**
     * Audio events are passed by identity only and do not touch participants or the selection.
     */
    override fun onAudioTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        listener?.setAudioMuted(remoteParticipant.identity, true)
    }

    override fun onAudioTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        listener?.setAudioMuted(remoteParticipant.identity, false)
    }

    override fun onAudioTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {
        // The mute state starts from the track's enabled flag at subscription, so a participant
        // who joins muted is shown as muted.
        listener?.setAudioMuted(remoteParticipant.identity, remoteAudioTrack.isEnabled.not())
    }

    /**
     * Audio subscription failures, publishes, unpublishes and unsubscribes are ignored.
     */
    override fun onAudioTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        twilioException: TwilioException
    ) {}

    override fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}
    override fun onAudioTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {}
    override fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}

    /**
     * Receives per-participant audio mute changes and camera track changes, keyed by identity. It
     * is held as a nullable field, so events are dropped while it is unset.
     */
    interface ParticipantTrackListener {
        fun setAudioMuted(identity: String, muted: Boolean)
        fun setVideoTrack(identity: String, videoTrack: VideoTrack?)
    }

    /**
     * This is the same object as the private field, typed as MutableLiveData, so outside code can
     * also write the selection.
     */
    val selectedParticipant: MutableLiveData<JoinCallParticipant?> = mutableSelectedParticipant
    /**
     * Data track callbacks are empty, so data tracks never affect participant state.
     */
    override fun onDataTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication
    ) {
    }

    override fun onDataTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {
    }

    override fun onDataTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        twilioException: TwilioException
    ) {
    }

    override fun onDataTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication
    ) {
    }

    override fun onDataTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {
    }

    /**
     * Publish, unpublish and subscription failure do nothing, so the state changes only on
     * subscribe, unsubscribe, enable and disable.
     */
    override fun onVideoTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
    }

    override fun onVideoTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        twilioException: TwilioException
    ) {
    }

    override fun onVideoTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
    }
}
