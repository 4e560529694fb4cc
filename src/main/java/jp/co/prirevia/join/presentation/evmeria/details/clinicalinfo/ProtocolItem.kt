/*
 * Renders one protocol as a rounded surface row: an optional main-protocol badge, the name, and
 * one or two icon buttons. Each button passes the same protocolData back to the caller's callback,
 * so the row holds no state and click behaviour lives with the caller. Whether the menu button
 * shows depends on both the isCaseOpen parameter and an adding-step-only flag read from the
 * composition.
 */
package jp.co.prirevia.join.presentation.evmeria.details.clinicalinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cases.ProtocolData
import jp.co.prirevia.join.presentation.evmeria.common.HighlightedText
import jp.co.prirevia.join.presentation.evmeria.common.LocalAddingStepOnly
import jp.co.prirevia.join.R

/**
 * Both callbacks default to no-ops, so a caller may omit either one; that button still shows but
 * does nothing when clicked.
 */
@Composable
fun ProtocolItem(
    protocolData: ProtocolData,
    isCaseOpen: Boolean,
    onMoreVertClick: (ProtocolData) -> Unit = {},
    onRightArrowClick: (ProtocolData) -> Unit = {},
) {
    // Supplied by an ancestor, so one provider setting it true hides the menu button on every row
    // beneath it.
    val addingStepOnly = LocalAddingStepOnly.current

    // Padding comes before background, so the 8dp gap below each row stays outside the rounded
    // surface.
    Row(
        modifier =
            Modifier
                .padding(bottom = 8.dp)
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(4.dp),
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (protocolData.main) {
            HighlightedText(
                text = stringResource(R.string.join_cases_main_protocol_label).uppercase(),
                modifier = Modifier.padding(start = 8.dp),
            )
        }
        // Weight 1f gives the name all leftover width and keeps the buttons at the end; a long
        // name is cut to one line with an ellipsis instead of squeezing them.
        Text(
            text = protocolData.name,
            modifier =
                Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Example: case open with addingStepOnly false shows the menu; flipping either condition
        // leaves only the arrow button.
        if (isCaseOpen && !addingStepOnly) {
            IconButton(
                onClick = {
                    onMoreVertClick(protocolData)
                },
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    modifier = Modifier.wrapContentSize(),
                    tint = MaterialTheme.colors.secondary,
                    contentDescription = "",
                )
            }
        }
        // Always shown regardless of case state, tinted at half the secondary colour's alpha.
        IconButton(
            onClick = {
                onRightArrowClick(protocolData)
            },
        ) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                modifier = Modifier.wrapContentSize(),
                tint = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
                contentDescription = "",
            )
        }
    }
}
