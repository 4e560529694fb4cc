/*
 * Fetches the recording in progress for the current call and publishes it to the recording live
 * data, with its user id replaced by the given one.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import jp.co.prirevia.join.domain.model.call.CallRecording
import result.getSuccessData
import result.hasData

internal suspend fun CallApplicationService.getInProgressRecording(userId: String) {
    // Returns without calling the repository when there is no call data or its id is null.
    val id = callData?.id ?: return
    val result = callRepository.getInProgressRecording(id)
    // A result without data publishes nothing, so the previous recording value stays.
    if (result.hasData()) {
        val recording: CallRecording = result.getSuccessData()
        recordingLiveData.value = recording.copy(userId = userId)
    }
}
