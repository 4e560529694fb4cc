/*
 * Draws one exam as a full-width tappable card: the exam's icon, its title, and a chevron on the
 * right. Colors depend on whether the Material theme is light. A tap anywhere on the card hands
 * the same ExamType back through onExamClicked, so the caller decides what a tap does.
 */
package jp.co.prirevia.join.presentation.home.exams

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun ExamCard(
    examItem: ExamType,
    onExamClicked: (ExamType) -> Unit
) {
    // A light theme uses the background color and a dark theme uses surface, so the card reads as
    // raised in both.
    val backgroundColor = if (MaterialTheme.colors.isLight) MaterialTheme.colors.background else MaterialTheme.colors.surface
    // The same contentColor also tints the chevron below, keeping the arrow and the text in one
    // color.
    val contentColor = if (MaterialTheme.colors.isLight) AppColors.primaryBlue else Color.White
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable { onExamClicked(examItem) },
        backgroundColor = backgroundColor,
        contentColor = contentColor
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon has no color filter, so it keeps its own colors in both themes; iconRes
            // must name a real drawable or painterResource throws.
            Image(
                painter = painterResource(id = examItem.iconRes),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
            Text(
                text = stringResource(id = examItem.titleRes),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                fontFamily = AppFonts.brownFontFamily
            )
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(contentColor)
            )
        }
    }
}
