/*
 * Draws a 40dp clickable filter icon that fades in and out with a visibility flag and shows a
 * circular count badge when filters are active. Visibility drives both the animation and whether
 * clicks are accepted; the count only decides whether the badge is drawn and what number it shows.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R

@Composable
fun FilterIcon(
    isFilterIconVisible: Boolean,
    filtersCount: Int,
    onFilterClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Enter fades over 150ms starting from alpha 0.3, and exit fades over 200ms down to 0.3; once
    // the exit finishes, the content is removed.
    AnimatedVisibility(
        visible = isFilterIconVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing), initialAlpha = 0.3f),
        exit = fadeOut(animationSpec = tween(durationMillis = 200, easing = FastOutLinearInEasing), targetAlpha = 0.3f)
    ) {
        // Remembered so the same source survives recomposition; with indication null, a tap shows
        // no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Clicking is enabled only while the flag is true, so taps during the fade-out are ignored
        // even though the icon is still drawn.
        Box(
            modifier = Modifier
                .size(size = 40.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isFilterIconVisible,
                    onClick = { onFilterClicked() }
                ),
        ) {
            // Padding comes before size, so the slot is 24 + 16 = 40dp wide and the 24dp icon sits
            // in the left part of the box.
            Image(
                painter = painterResource(id = R.drawable.ic_filter),
                contentDescription = stringResource(R.string.filter),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(end = 16.dp) // Add space for badge
                    .size(24.dp)
            )
            // A count of zero or less shows no badge.
            if (filtersCount > 0) {
                // In the 40dp box the 18dp circle spans 12–30dp across and 4–22dp down,
                // overlapping the icon's upper-right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 10.dp)
                        .size(18.dp)
                        .background(color = AppColors.primaryBlue, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = filtersCount.toString(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.brownFontFamily
                    )
                }
            }
        }
    }
}
