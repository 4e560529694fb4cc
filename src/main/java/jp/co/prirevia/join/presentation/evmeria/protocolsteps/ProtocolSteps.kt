/*
 * Shows a case's protocol steps as a Compose card. ProtocolSteps draws a header, then one
 * ProtocolStepCell per step, or a centered italic placeholder when the list is empty. Each cell
 * keeps its own expanded flag and shows the step name plus the author and time of its most
 * recently updated field. Its icon either toggles the list of field values or reports an add
 * request. Add and edit callbacks receive the step's protocolStepId, are passed through unchanged
 * from ProtocolSteps to every cell, and default to doing nothing.
 */
package jp.co.prirevia.join.presentation.evmeria.protocolsteps

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cases.ProtocolData
import app.cases.ProtocolStepData
import app.theme.AppColors
import app.ui.DateFormatter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import jp.co.prirevia.join.presentation.evmeria.addupdatestep.BooleanOptions
import jp.co.prirevia.join.presentation.evmeria.common.LocalAddingStepOnly
import jp.co.prirevia.join.presentation.evmeria.common.CardHeader
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground

/**
 * isCaseOpen is not used here; it is only passed to each cell, where it decides whether the add
 * icon and the edit link can appear.
 */
@Composable
fun ProtocolSteps(
    protocolData: ProtocolData,
    isCaseOpen: Boolean,
    modifier: Modifier = Modifier,
    onProtocolStepAddClick: (String) -> Unit = {},
    onProtocolStepEditClick: (String) -> Unit = {},
) {
    JoinCard(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.themedBackground,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
            ProtocolStepsHeader(modifier = Modifier.padding(bottom = 20.dp))

            // With no steps, no cell is composed at all, so neither callback can fire.
            if (protocolData.steps.isNotEmpty()) {
                // The calls carry no key, so each cell's remembered expanded flag belongs to its
                // position in this loop rather than to a step id.
                protocolData.steps.forEach {
                    ProtocolStepCell(
                        it,
                        isCaseOpen = isCaseOpen,
                        onAddClick = onProtocolStepAddClick,
                        onEditClick = onProtocolStepEditClick,
                    )
                }
            } else {
                Text(
                    text = stringResource(R.string.join_cases_protocol_empty_placeholder),
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.Center,
                )
            }

        }
    }
}

@Composable
fun ProtocolStepCell(
    protocolStep: ProtocolStepData,
    isCaseOpen: Boolean,
    onAddClick: (String) -> Unit = {},
    onEditClick: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // Read from the composition, this flag hides the edit link even on an open case, while the add
    // icon still depends only on isCaseOpen.
    val forAddingStepOnly = LocalAddingStepOnly.current

    // Every cell starts collapsed; the flag survives recomposition but resets when the cell leaves
    // the composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Worked cases: no fields on an open case gives the add icon; any fields give the expand icon
    // matching isExpanded, whatever isCaseOpen is; no fields on a closed case gives null, so no
    // button is drawn and the title row gets 8dp vertical padding instead.
    val icon: Int? = when {
        protocolStep.fields.isEmpty() && isCaseOpen -> R.drawable.icon_add
        protocolStep.fields.isNotEmpty() -> if (isExpanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more
        else -> null
    }
    // Uses the same emptiness test as the icon choice, so a click toggles expansion when fields
    // exist and otherwise asks to add. Because no button is drawn when icon is null, the add
    // branch runs only while the add icon is shown.
    val onActionIconClick: () -> Unit = {
        if (protocolStep.fields.isNotEmpty()) {
            isExpanded = !isExpanded
        } else {
            onAddClick(protocolStep.protocolStepId)
        }
    }

    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        backgroundColor = MaterialTheme.colors.surface,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // Title row
            Row(
                modifier = Modifier.padding(vertical = if (icon != null) 0.dp else 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Name and author
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = protocolStep.name,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colors.onSurface,
                    )

                    // Picks the field with the greatest updatedAt; with ties, the first such field
                    // in list order wins. With no fields the result is null and the author line is
                    // left out.
                    val latestStepField = protocolStep.fields.maxByOrNull { it.updatedAt }
                    if (latestStepField != null) {
                        // If the relative formatter returns null, the raw updatedAt value is shown
                        // instead.
                        val formattedUpdatedAt =
                            DateFormatter.formatRelativeDate(latestStepField.updatedAt, context)
                                ?: latestStepField.updatedAt
                        Text(
                            text = "${latestStepField.authorName} $formattedUpdatedAt",
                            fontSize = 10.sp,
                            color = AppColors.secondaryGray,
                            modifier = Modifier.padding(horizontal = 12.dp),
                        )
                    }
                }

                // Action button
                if (icon != null) {
                    IconButton(onClick = onActionIconClick) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = stringResource(if (icon == R.drawable.icon_add) R.string.add else if (isExpanded) R.string.hide else R.string.show),
                            modifier = Modifier.size(16.dp),
                            tint = if (MaterialTheme.colors.isLight) MaterialTheme.colors.primary else AppColors.white,
                        )
                    }
                }
            }

            // Protocol step field cells
            AnimatedVisibility(isExpanded) {
                // Only fields give a way to expand, so this block appears only for steps that have
                // fields.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                        .background(
                            MaterialTheme.colors.background,
                            RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
                        ),
                ) {
                    Column(
                        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                    ) {
                        // A field's values are joined for display, so ["a", "b"] becomes "a, b".
                        // An empty list gives "", which the field cell shows as "-".
                        protocolStep.fields.forEach { field ->
                            ProtocolStepFieldCell(
                                name = field.name,
                                value = field.values.joinToString(", "),
                                type = field.type,
                            )
                        }

                        // The edit link needs an open case and a normal (not adding-only) context.
                        // Since the block opens only when fields exist, the link never shows for a
                        // step without fields.
                        if (isCaseOpen && !forAddingStepOnly) {
                            Divider(modifier = Modifier.height(1.dp).fillMaxWidth())

                            Text(
                                text = stringResource(R.string.edit).uppercase(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onEditClick(protocolStep.protocolStepId) }
                                    .padding(16.dp),
                                color = AppColors.primaryBlue,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Formats one field's joined value according to its type and lays out the name and value side by
 * side.
 */
@Composable
fun ProtocolStepFieldCell(name: String, value: String, type: ProtocolStepField.Type) {
    val context = LocalContext.current
    val displayValue = when (type) {
        ProtocolStepField.Type.BooleanField -> {
            // The lookup uses the whole joined string, so a value that BooleanOptions.map has no
            // entry for falls back to BooleanOptions.UNKNOWN. That includes several values joined
            // with ", ".
            val option = BooleanOptions.map[value]
                ?: BooleanOptions.UNKNOWN
            stringResource(option.stringRes)
        }
        // If the date cannot be formatted, the result is "", which is then shown as "-".
        ProtocolStepField.Type.DateTimeField -> DateFormatter.formatRelativeDate(value, context)
            ?: ""
        else -> value
    }
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
    ) {
        // Name and value both use weight 1f with fill, so each takes half of the row's width.
        Text(
            text = name,
            modifier = Modifier.weight(1f, true),
            fontSize = 10.sp,
            color = AppColors.secondaryGray,
        )
        // Any blank result, whether from empty values, an unformattable date or a blank raw value,
        // is shown as "-".
        Text(
            text = displayValue.ifBlank { "-" },
            modifier = Modifier.weight(1f, true).padding(start = 4.dp),
            fontSize = 10.sp,
        )
    }
}

@Composable
fun ProtocolStepsHeader(modifier: Modifier = Modifier) {
    // The card title pairs the step icon with the steps label and passes the caller's modifier
    // through unchanged.
    CardHeader(R.drawable.ic_case_event_step, stringResource(id = R.string.join_cases_steps), modifier)
}
