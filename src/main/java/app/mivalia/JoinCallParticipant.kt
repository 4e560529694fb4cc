/*
 * Describes a participant's Twilio video state; every field has a default, so a bare instance has
 * no tracks, video off, unmuted and non-local.
 */
package app.mivalia

import com.twilio.video.VideoTrack

data class JoinCallParticipant(
    val sid: String? = null,
    val identity: String? = null,
    val videoTrack: VideoTrack? = null,
    val screenTrack: VideoTrack? = null,
    val isScreenShared : Boolean = false,
    val isVideoEnabled: Boolean = false,
    val isAudioMuted: Boolean = false,
    val isLocalParticipant: Boolean = false
)
