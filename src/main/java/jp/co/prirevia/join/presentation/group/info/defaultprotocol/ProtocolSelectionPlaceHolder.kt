/*
 * Draws a loading placeholder for the protocol list: a shimmer effect that repeats one bar three
 * times and paints each bar with the brush the shimmer supplies.
 */
package jp.co.prirevia.join.presentation.group.info.defaultprotocol

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect

@Composable
fun ProtocolSelectionPlaceHolder(modifier: Modifier = Modifier) {
  ShimmerEffect(
    modifier = modifier,
    repeat = 3,
    content = { brush ->
      ProtocolSelectionPlaceHolderItem(brush)
    },
  )
}

@Composable
fun ProtocolSelectionPlaceHolderItem(brush: Brush) {
  // Each bar is a full-width strip 16 dp tall with 16 dp of vertical padding. It is clipped to a
  // circle shape, which rounds its ends before the brush fills it.
  Box(
    Modifier
      .padding(vertical = 16.dp)
      .fillMaxWidth()
      .height(16.dp)
      .clip(CircleShape)
      .drawBehind {
        drawRect(brush)
      },
  )
}
