/*
 * Registers the peer id with the server under the call's id and returns the REST result.
 */
package jp.co.prirevia.join.call

internal suspend fun CallApplicationService.roomOpenResult(callData: CallApplicationService.CallData, peerId: String) =
    restService.registerPeer(callData.callId, peerId)
