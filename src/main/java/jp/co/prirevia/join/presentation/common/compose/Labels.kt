/*
 * Shows a list of labels as chips in a wrapping horizontal flow with 4dp gaps, sorted by name.
 * Each label becomes one JoinChip in the given theme. When readOnly is false, each chip also gets
 * a close icon that passes that label's id to removeLabel. The list is only read here, so removing
 * the label is left to the caller.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.contact.Label
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.chip.JoinChip
import jp.co.prirevia.join.presentation.common.compose.chip.JoinChipTheme

@Composable
fun Labels(
    labels: List<Label>,
    modifier: Modifier = Modifier,
    theme: JoinChipTheme = JoinChipTheme.OnBackground,
    readOnly: Boolean = true,
    removeLabel: (String) -> Unit = {},
) {
    HorizontalFlow(
        modifier = modifier,
        horizontalSpacing = 4.dp,
        verticalSpacing = 4.dp,
    ) {
        // Sorting builds a new list on each recomposition and leaves the caller's list unchanged.
        // Labels with equal names keep their input order, because sortedBy is stable.
        labels.sortedBy { it.name }.forEach { label ->
            Label(
                label = label,
                theme = theme,
                readOnly = readOnly,
                removeLabel = removeLabel,
            )
        }
    }
}

@Composable
private fun Label(
    label: Label,
    theme: JoinChipTheme,
    readOnly: Boolean,
    removeLabel: (String) -> Unit,
) {
    JoinChip(
        text = label.name,
        chipTheme = theme,
    ) {
        // With readOnly true, the default, the chip shows only the name and removeLabel is never
        // called.
        if (!readOnly) {
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clickable { removeLabel(label.id) },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
            )
        }
    }
}
