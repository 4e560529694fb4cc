/*
 * Renders one case as a card with a bold title row, an optional overflow button, an optional
 * detail block, and then the caller's content. The whole inner column is one tap target, while the
 * overflow button has its own callback.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cases.Case
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard

/**
 * Card that sums a case up: its name and identifier, number and owner group, and whether it is
 * closed. The case screens show it above their content; [content] adds to the card's end.
 */
@Composable
fun EvmeRiaSummary(
    case: Case,
    modifier: Modifier = Modifier,
    showDetails: Boolean = true,
    isClickable: Boolean = true,
    showMoreVert: Boolean = false,
    onCaseClick: () -> Unit = {},
    onMoreVertClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    JoinCard(modifier = modifier.fillMaxWidth()) {
        // clickable comes before padding, so the 16dp inset is part of the tap area. When
        // isClickable is false, taps are ignored.
        Column(
            modifier = Modifier
                .clickable(enabled = isClickable, onClick = onCaseClick)
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name the width the button leaves. A null name shows as
                // empty text.
                Text(
                    text = case.information.name.orEmpty(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.subtitle1,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (showMoreVert) {
                    // The button handles its own tap, so onCaseClick does not fire for it.
                    IconButton(onClick = onMoreVertClick) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
            if (showDetails) {
                // A null identifier drops its line rather than leaving a blank one.
                case.information.identifier?.let { Text(text = it, style = MaterialTheme.typography.body2) }
                // For example, sequentialId 12 and owner group "ER" read "#12 · ER".
                Text(text = "#${case.sequentialId} · ${case.ownerGroupName}", style = MaterialTheme.typography.body2)
                if (!case.open) {
                    Text(text = stringResource(R.string.join_cases_event_case_closed), style = MaterialTheme.typography.caption)
                }
            }
            // content sits inside the clickable column, so it shows even when showDetails is
            // false.
            content()
        }
    }
}
