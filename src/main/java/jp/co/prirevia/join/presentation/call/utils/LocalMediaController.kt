/*
 * Holds the local participant, its audio and video tracks and the audio device router, publishes
 * those tracks to the participant and reports video changes to observers as a participant
 * snapshot. The caller sets localParticipant and the tracks before publishLocalTracks, and
 * unpublishVideoTrack later releases and clears the video track. Snapshots go out with postValue,
 * so observers get them on the main thread and may see only the latest of several quick posts.
 */
package jp.co.prirevia.join.presentation.call.utils

import androidx.lifecycle.MutableLiveData
import app.mivalia.JoinCallParticipant
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalTrackPublicationOptions
import com.twilio.video.LocalVideoTrack
import com.twilio.video.TrackPriority
import javax.inject.Singleton

@Singleton
class LocalMediaController(
    private val context: android.content.Context
) {
    interface LocalMediaListener {
        fun onEnabledChanged(enabled: Boolean)
    }

    var localParticipant: LocalParticipant? = null
    var callState:JoinCallParticipant? = null
    private val _state= MutableLiveData<JoinCallParticipant?>(null)
    val state:MutableLiveData<JoinCallParticipant?> = _state
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    lateinit var audioSwitch:AudioSwitch
    var videoCapturer: SwitchableVideoCapturer? = null
    var audioDevices: List<AudioDevice>? = null
    var selectedAudioDevice:AudioDevice? = null

    var listener:LocalMediaListener? = null

    init {
        // The list order sets priority: a wired headset is chosen over Bluetooth, then earpiece,
        // then speakerphone. The application context keeps this long-lived instance from holding
        // the passed context if that is an Activity.
        audioSwitch = AudioSwitch(
            context.applicationContext,
            loggingEnabled = true,
            preferredDeviceList =  listOf(
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.Earpiece::class.java,
                AudioDevice.Speakerphone::class.java,
            )
        )
    }

    /* Publish the local audio and video tracks to the room. */
    fun publishLocalTracks() {
        // Publishes nothing when the track or the participant is still null.
        localAudioTrack?.let { localParticipant?.publishTrack(it) }
        /*
         * Publish the local video track with priority set to low.
         */
        localVideoTrack?.let { localVideoTrack ->
            localParticipant?.publishTrack(
                localVideoTrack,
                LocalTrackPublicationOptions(TrackPriority.LOW)
            )
            // Without a callState a default participant is used, so a snapshot is still posted;
            // copy leaves callState itself unchanged.
            val modifiedCallState = callState?:JoinCallParticipant()
            _state.postValue(modifiedCallState.copy(videoTrack = localVideoTrack, isVideoEnabled = true))
        }
    }

    fun unpublishVideoTrack() {
        // clean up and remove video track
        localVideoTrack?.let {
            // Unpublishing comes before release so the room stops using the track before its
            // resources are freed; clearing the field makes a repeat call skip this block.
            localParticipant?.unpublishTrack(it)
            it.release()
            localVideoTrack = null; }
        // Posted even when there was no video track; when callState is null the posted value is
        // null.
        _state.postValue(callState?.copy(videoTrack = null, isVideoEnabled = false))
    }
}
