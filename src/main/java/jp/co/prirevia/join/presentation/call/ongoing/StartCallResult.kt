/*
 * Invites the given members into an existing call when a call id is given, or else creates a new
 * call, returning the repository's result.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import jp.co.prirevia.join.domain.model.call.RtcMediaType

/**
 * 呼び出し開始または招待によって帰ってくるレスポンスを返します。
 *
 * - [callId] が非null値の場合は現在の通話に招待します
 */
internal suspend fun CallApplicationService.startCallResult(
    callId: String?,
    to: List<String>,
    type: RtcMediaType,
    groupJid: String?,
) = callId?.let {
    // 現在の通話メンバーに通話の新しいメンバーを招待します
    callRepository.joinOngoingCall(it, to)
} ?: run {
    // 新しい通話を始めます
    val mediaType = type.toString().lowercase()
    // The media type is sent as its toString value in lowercase.
    callRepository.createCall(mediaType, to, groupJid)
}
