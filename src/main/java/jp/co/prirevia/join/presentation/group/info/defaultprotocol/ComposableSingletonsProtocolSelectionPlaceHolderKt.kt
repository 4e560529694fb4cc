/*
 * Holds shared composable lambdas for the protocol selection placeholder. One draws a single item
 * with the brush it is given. The other wraps the placeholder, padded 16 dp on every side, in a
 * Surface colored with the theme background.
 */
package jp.co.prirevia.join.presentation.group.info.defaultprotocol

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsProtocolSelectionPlaceHolderKt {
  @JvmField
  val placeHolderItem: @Composable (Brush) -> Unit = { brush: Brush ->
    ProtocolSelectionPlaceHolderItem(brush = brush)
  }

  /**
   * paddedPlaceHolder is read only when this lambda runs, after the object has finished
   * initializing, so its later declaration is already set.
   */
  @JvmField
  val placeHolderSurface: @Composable () -> Unit = {
    val surfaceColor: Color = MaterialTheme.colors.background
    Surface(
        color = surfaceColor,
        content = ComposableSingletonsProtocolSelectionPlaceHolderKt.paddedPlaceHolder
    )
  }

  @JvmField
  val paddedPlaceHolder: @Composable () -> Unit = {
    ProtocolSelectionPlaceHolder(modifier = Modifier.padding(all = 16.dp))
  }
}
