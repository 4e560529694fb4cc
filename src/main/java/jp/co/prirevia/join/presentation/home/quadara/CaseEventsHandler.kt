/*
 * Turns a batch of one-time UI events into snackbar messages, one after another, and tells the
 * view model as each event is handled. Each code picks a string resource, and any code not listed
 * falls back to the generic error message.
 */
package jp.co.prirevia.join.presentation.home.quadara

import android.content.Context
import androidx.compose.material.ScaffoldState
import app.messages.OneTimeUiEvent
import jp.co.prirevia.join.R

internal suspend fun handleCaseEvents(
    events: List<OneTimeUiEvent>,
    scaffoldState: ScaffoldState,
    context: Context,
    model: QuadaRaViewModel
) {
    events.forEach { event ->
        val message = when (event.code) {
            -2 -> context.getString(R.string.no_connectivity)
            71 -> context.getString(
                R.string.user_modification_unauthorized
            )

            76 ->
                context.getString(R.string.join_error_cases_case_cannot_be_reopened)

            1000 -> context.getString(R.string.join_cases_event_case_reopened)
            1001 -> context.getString(R.string.join_cases_event_case_closed)

            else -> {
                context.getString(R.string.err_msg_unknown_error)
            }
        }
        // showSnackbar suspends until the snackbar goes away, so messages appear one at a time and
        // dismissal waits for each.
        scaffoldState.snackbarHostState.showSnackbar(message)
        model.dismissUiEvent(event.code)
    }
}
