/*
 * Lays out exam detail items as a grid, one row per distinct row value, with equal-width cells
 * separated by one-pixel vertical lines and horizontal rules between rows. ExamInfoGrid groups the
 * items and draws the dividers. ExamInfoItem renders each cell's title and value.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import dicom2.ExamDetailsItem

@Composable
fun ExamInfoGrid(
    dicomDetailsItems: List<ExamDetailsItem>,
    showLastHorizontalDivider: Boolean,
    modifier: Modifier = Modifier
) {
    // Display all info items grouped per row
    val itemsPerRow = dicomDetailsItems.groupBy { it.row }
    // maxOf throws on an empty list, so callers must pass at least one item.
    val lastRow = dicomDetailsItems.maxOf { it.row }

    Column(modifier = modifier) {
        // groupBy keeps keys in order of first appearance, so rows are drawn in input order, not
        // sorted by row number.
        itemsPerRow.values.forEach { dicomDetailsItemsPerRow ->
            Column(Modifier.fillMaxWidth()) {
                // IntrinsicSize.Min gives the Row the height of its tallest cell, which lets
                // VerticalDivider's fillMaxHeight span the whole row.
                Row(Modifier.fillMaxWidth()
                    .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Top) {
                    // Each cell gets weight 1f, so cells share the width equally; with three items
                    // the order is item, divider, spacer, item, divider, spacer, item.
                    dicomDetailsItemsPerRow.forEachIndexed { index, item ->
                        if (index > 0) {
                            Spacer(Modifier.width(8.dp))
                        }
                        ExamInfoItem(
                            modifier = Modifier.weight(1f),
                            dicomDetailsItem = item)
                        if (index < dicomDetailsItemsPerRow.count() - 1) {
                            VerticalDivider()
                        }
                    }
                }
                // Every row except the last gets a rule; for rows 1 and 2 with the flag false,
                // only row 1 is underlined.
                if (dicomDetailsItemsPerRow.first().row != lastRow || showLastHorizontalDivider) {
                    HorizontalDivider()
                }
            }
        }
    }
}

@Composable
fun ExamInfoItem(
    modifier: Modifier = Modifier,
    dicomDetailsItem: ExamDetailsItem
) {
    // Literal text wins over the string resource, and the value falls back to an empty string when
    // neither is set.
    val value = dicomDetailsItem.value.text
        ?: dicomDetailsItem.value.stringRes?.let { resId ->
            stringResource(resId)
        } ?: ""

    Column(modifier) {
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(dicomDetailsItem.titleRes),
            fontSize = 12.sp,
            color = AppColors.secondaryGray
        )
        Text(text = value)
        Spacer(Modifier.height(4.dp))
    }
}

@Composable
private fun HorizontalDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = AppColors.secondaryGray,
        thickness = 0.dp,
        startIndent = 0.dp
    )
}

@Composable
fun VerticalDivider(modifier: Modifier = Modifier) {
    val density = LocalDensity.current.density
    Box(modifier = modifier
        .fillMaxHeight()
        .width(width = (1f / density).dp)
        .background(AppColors.secondaryGray))
}
