/*
 * Shows a single timeline event in a modal dialog: a header drawn by EventCell in its dialog mode,
 * a divider, then the detailed body from renderEventDetails. The dialog holds no state; closing it
 * is left to the caller through onDismiss.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.cases.Event
import jp.co.prirevia.join.presentation.common.compose.JoinCard

@Composable
fun CaseEventDetailsDialog(
    event: Event,
    onDismiss: () -> Unit,
) {
    // onDismiss runs on back press or a tap outside the dialog; the caller must stop composing
    // this dialog for it to actually close.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        JoinCard {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                EventCell(
                    event = event,
                    shownInDialog = true,
                    displayJoiningStick = false,
                    isClickable = false,
                )
                // Spans the card's full width, separating the header cell from the details drawn
                // below it.
                Divider(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 6.dp),
                )
                renderEventDetails(event)
            }
        }
    }
}
