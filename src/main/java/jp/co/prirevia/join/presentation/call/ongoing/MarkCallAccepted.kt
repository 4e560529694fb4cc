/*
 * Reports to the call repository that the call with the given id was accepted.
 */
package jp.co.prirevia.join.presentation.call.ongoing

internal suspend fun CallApplicationService.markCallAccepted(callId: String) {
    callRepository.onCallAccepted(callId)
}
