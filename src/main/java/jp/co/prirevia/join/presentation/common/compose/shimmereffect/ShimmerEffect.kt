/*
 * Draws a moving diagonal gradient and hands that same brush to the content, which is stacked
 * repeat times in a top-aligned column. An infinite transition moves an offset from minus a
 * quarter of the available width up to the full width. Each sweep takes 2000 ms after a 200 ms
 * delay and then restarts. The brush is rebuilt from the current offset, so every repeated item
 * shimmers in step.
 */
package jp.co.prirevia.join.presentation.common.compose.shimmereffect

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

@Composable
public fun ShimmerEffect(
    modifier: Modifier = Modifier,
    repeat: Int = 1,
    content: @Composable (Brush) -> Unit,
) {
    // Both ends are more opaque than the middle, so a fainter streak moves through a darker fill.
    val colors =
        listOf(
            Color(0xFFCCD5DD).copy(alpha = .8f),
            Color(0xFFCCD5DD).copy(alpha = .3f),
            Color(0xFFCCD5DD).copy(alpha = .8f),
        )
    val transition = rememberInfiniteTransition()
    BoxWithConstraints(modifier.fillMaxSize()) {
        val widthPx = with(LocalDensity.current) { maxWidth.toPx() }

        // The band is a quarter of the width. For example, 1080 px gives a 270 px band, so the
        // offset runs from -270 to 1080.
        val gradientWidth = widthPx / 4

        // Sweeps the gradient band from just before the left edge across the full width.
        val offset by
            transition.animateFloat(
                initialValue = -gradientWidth,
                targetValue = widthPx,
                animationSpec =
                    infiniteRepeatable(
                        animation =
                            tween(
                                durationMillis = 2000,
                                delayMillis = 200,
                            ),
                        repeatMode = RepeatMode.Restart,
                    ),
            )

        // Start and end use the same value on both axes, so the band lies at 45 degrees and slides
        // along the diagonal.
        val shimmerBrush =
            Brush.linearGradient(
                colors = colors,
                start = Offset(offset, offset),
                end = Offset(offset + gradientWidth, offset + gradientWidth),
            )

        Column(
            modifier = Modifier.width(maxWidth).height(maxHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // If repeat is zero or negative, the column stays empty.
            for (i in 0 until repeat) {
                content(shimmerBrush)
            }
        }
    }
}
