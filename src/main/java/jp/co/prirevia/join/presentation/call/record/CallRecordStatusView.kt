/*
 * Shows a translucent pill with a recording icon and status text while a call is ongoing and
 * recording status is not NONE. CallRecordStatus reads the state from CallViewModel's flow, picks
 * the text for the current status, and passes it to the stateless RecordStatusContent, which draws
 * the row and an optional stop button. Pressing stop calls showMessage with the stop-confirmation
 * strings rather than stopping the recording here.
 */
package jp.co.prirevia.join.presentation.call.record

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel
import androidx.compose.ui.graphics.Color

@Composable
fun CallRecordStatus(
    modifier: Modifier = Modifier,
    callViewModel: CallViewModel = viewModel()
) {
    // collectAsState recomposes this view each time uiStateFlow emits a new state.
    val uiState by callViewModel.uiStateFlow.collectAsState()
    // callStatus may be null, and comparing with true treats null as not ongoing, so nothing is
    // drawn.
    if (uiState.callRecordUiStatus != CallRecordUiStatus.NONE && uiState.callStatus?.isOngoingCall() == true) {
        // The else branch covers NONE, which the outer check already excludes, so it gives empty
        // text only in principle.
        val content = when (uiState.callRecordUiStatus) {
            CallRecordUiStatus.LOADING -> {
                stringResource(R.string.join_loading)
            }

            CallRecordUiStatus.RECORDING -> {
                uiState.duration
            }

            CallRecordUiStatus.SAVING -> {
                stringResource(R.string.join_saving)
            }

            else -> ""
        }
        // The stop button is shown only while RECORDING, when this user is the recorder and the
        // call is not in picture-in-picture mode.
        RecordStatusContent(
            modifier = modifier,
            content = content,
            showCloseButton = uiState.callRecordUiStatus == CallRecordUiStatus.RECORDING && uiState.isRecorder && !uiState.isInPiPMode,
            onStopClick = {
                // Ask for confirmation before stopping the recording
                callViewModel.showMessage(
                    12,
                    R.string.join_call_recording_stop_confirm_desc,
                    R.string.join_call_recording_stop_confirm_title,
                    R.string.join_stop,
                    R.string.cancel
                )
            }
        )
    }
}

@Composable
fun RecordStatusContent(
    modifier: Modifier = Modifier,
    content: String = "",
    fontSize: TextUnit = 16.sp,
    showCloseButton: Boolean = false,
    onStopClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.5f))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon unannounced by accessibility services, and the
        // text next to it carries the status.
        Image(painter = painterResource(R.drawable.ic_record_ongoing), contentDescription = null)
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color.White,
            fontSize = fontSize,
            text = content
        )
        if (showCloseButton) {
            // The button is clipped to a white 20dp circle, and its icon comes from
            // StopRecordingIconLambda.
            IconButton(
                onClick = onStopClick,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.White)
                    .size(20.dp),
                content = StopRecordingIconLambda
            )
        }
    }
}
