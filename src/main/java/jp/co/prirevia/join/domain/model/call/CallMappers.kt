/*
 * Converts call and recording responses into domain models. toCall copies each participant into a
 * CallParticipant and maps status and media strings through the enums' lookup maps, and toCallList
 * applies toCall to each element in order.
 */
package jp.co.prirevia.join.domain.model.call

import app.mivalia.Call
import app.mivalia.CallParticipant

/**
 * An unlisted status becomes FAILED. A null mediaType stays null, and an unknown one becomes
 * AUDIO. userId is always null.
 */
internal fun CallRecordingResponse.toCallRecording() = CallRecording(
    id = id,
    callId = callId,
    userId = null,
    startedAt = startedAt,
    endedAt = endedAt,
    duration = duration,
    status = CallRecordingStatus.map[status] ?: CallRecordingStatus.FAILED,
    mediaType = mediaType?.let { RtcMediaType.fromValue(it) },
    uri = uri
)


/**
 * An unlisted callStatus makes the !! throw a NullPointerException, a null callerId becomes an
 * empty string, and nextCursor is always null.
 */
internal fun CallResponse.toCall() = Call(
        id = id,
        callerId = callerId ?: "",
        createdAt = createdAt,
        endedAt = endedAt,
        status = CallStatus.map[callStatus]!!,
        groupJid = groupJid,
        groupName = groupName,
        mediaType = RtcMediaType.fromValue(mediaType),
        participants = participants.map {
            CallParticipant(
                    duration = it.duration,
                    id = it.id,
                    jid = it.jid,
                    joinedAt = it.joinedAt,
                    leftAt = it.leftAt,
                    participantStatus = it.participantStatus,
                    userId = it.userId,
                    userName = it.userName,
                    lastInvitedAt = it.lastInvitedAt,
            )
        },
        selfParticipantId = selfParticipantId,
        tokenAuth = tokenAuth,
        nextCursor = null,
)

internal fun List<CallResponse>.toCallList(): List<Call> = map { it.toCall() }
