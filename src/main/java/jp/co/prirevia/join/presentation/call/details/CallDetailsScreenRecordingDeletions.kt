/*
 * Shows a snackbar for each pending UI event that marks a deleted call recording. After handling
 * each event, it removes every entry with that event's code from the view model's `recordingList`
 * flow.
 */
package jp.co.prirevia.join.presentation.call.details

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.flow.update
import app.messages.OneTimeUiEvent
import jp.co.prirevia.join.R

internal suspend fun handleRecordingDeletions(
    events: List<OneTimeUiEvent>,
    scaffoldState: ScaffoldState,
    context: Context,
    viewModel: CallDetailsViewModel
) {
    // Events are processed in list order. The loop walks the list it was given, so removing
    // entries from the flow does not shorten it. The removal step runs for every event, not only
    // code 1000.
    events.forEach { event ->
        // 1000 is the code of a deleted call recording
        if (event.code == 1000) {
            // `showSnackbar` suspends until the snackbar closes, so the snackbars are shown one
            // after another.
            val snackbarResult = scaffoldState.snackbarHostState.showSnackbar(
                message = context.getString(R.string.join_error_recording_deleted),
                actionLabel = context.getString(R.string.join_dismiss),
            )
            when (snackbarResult) {
                SnackbarResult.Dismissed -> Unit
                // When the action is tapped, the current snackbar, if any, is dismissed.
                SnackbarResult.ActionPerformed ->
                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            }
        }
        // Drop every pending event with the handled code
        viewModel.recordingList.update { recordings ->
            recordings.filterNot { it.code == event.code }
        }
    }
}
