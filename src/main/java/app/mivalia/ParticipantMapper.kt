/*
 * Maps the imported Twilio Participant, not this package's class, to a JoinCallParticipant,
 * copying sid and identity, taking the first video track if any, and leaving every flag false.
 */
package app.mivalia

import com.twilio.video.Participant

fun toJoinCallParticipant(participant: Participant): JoinCallParticipant {
    return JoinCallParticipant(
        sid = participant.sid,
        identity = participant.identity,
        videoTrack = participant.videoTracks.firstOrNull()?.videoTrack,
        screenTrack = null,
        isScreenShared = false,
        isVideoEnabled = false,
        isAudioMuted = false,
        isLocalParticipant = false,
    )
}
