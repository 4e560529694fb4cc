/*
 * Draws a loading placeholder for the case settings screen. ShimmerEffect is given repeat = 3 and
 * a content lambda that receives its brush, and each item paints two rounded bars with that brush:
 * a wider one above a narrower one.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect

@Composable
fun CaseSettingsPlaceHolder(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the shimmer wrapper, not to the individual items.
    ShimmerEffect(
        modifier = modifier,
        repeat = 3,
        content = { brush ->
            CaseSettingsPlaceHolderItem(
                brush = brush
            )
        }
    )
}

@Composable
fun CaseSettingsPlaceHolderItem(
    brush: Brush
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The clip comes before drawBehind, so the brush rectangle is clipped to CircleShape and
        // the bar gets rounded ends.
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp, horizontal = 0.dp)
                .fillMaxWidth(0.7f)
                .height(12.dp)
                .clip(CircleShape)
                .drawBehind {
                    drawRect(brush)
                }
        )

        // This second bar is shorter, at half the available width and 8 dp tall.
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp, horizontal = 0.dp)
                .fillMaxWidth(0.5f)
                .height(8.dp)
                .clip(CircleShape)
                .drawBehind {
                    drawRect(brush)
                }
        )
    }
}
