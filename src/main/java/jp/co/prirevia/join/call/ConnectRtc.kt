/*
 * Unpacks the room id, token, session id and expiry from the connection info and passes them to
 * rtcService.connect, with this service as the last argument.
 */
package jp.co.prirevia.join.call

import core.client.common.data.rtc.model.RtcConnectionInfo

internal suspend fun CallApplicationService.connectRtc(info: RtcConnectionInfo, isVideoOn: Boolean) {
    val roomId = info.roomId
    val token = info.token
    val sessionId = info.sessionId
    val expiresAt = info.expiresAt
    rtcService.connect(roomId, token, sessionId, expiresAt, "localhost", isVideoOn, this)
}
