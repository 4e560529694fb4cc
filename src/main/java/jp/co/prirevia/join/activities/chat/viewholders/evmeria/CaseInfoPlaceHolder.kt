/*
 * Draws a loading placeholder for case info, where ShimmerEffect supplies a brush and each item
 * paints a full-width, 10dp-tall rounded bar with it.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect

@Composable
fun CaseInfoPlaceHolder(modifier: Modifier) {
    // The caller's modifier goes to every item this lambda builds.
    ShimmerEffect(repeat = 2) { brush ->
        CaseInfoPlaceHolderItem(brush, modifier)
    }
}

@Composable
fun CaseInfoPlaceHolderItem(brush: Brush, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(10.dp)
            .clip(CircleShape)
            .drawBehind {
                // The clip above comes before this draw, so the rectangle shows as a pill; without
                // it the corners stay square.
                drawRect(brush = brush)
            },
    )
}
