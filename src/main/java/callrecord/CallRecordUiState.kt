/*
 * Immutable UI state for a call screen's recording controls, with defaults for a fresh screen. The
 * two flags are computed once at construction, and copy() recomputes them.
 */
package callrecord

import app.mivalia.Participant as Participant2
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.presentation.call.record.CallRecordUiStatus

data class CallRecordUiState(
    val areControlsVisible: Boolean = false,
    val isInPiPMode: Boolean = false,
    val callStatus: JoinCallStatus? = null,
    val isRecorder: Boolean = false,
    val recorder: Participant2? = null,
    val callRecordUiStatus: CallRecordUiStatus = CallRecordUiStatus.NONE,
    val hasAudioOrVideoTrack: Boolean = false,
    val duration: String = "00:00",
) {
    val canStartRecording: Boolean = callRecordUiStatus == CallRecordUiStatus.NONE && areControlsVisible
    /**
     * Stop needs RECORDING, visible controls and isRecorder false, so RECORDING with isRecorder
     * true gives false.
     */
    val canStopRecording: Boolean = callRecordUiStatus == CallRecordUiStatus.RECORDING && !isRecorder && areControlsVisible
}
