/*
 * Holds one shared composable lambda that draws the filled Add icon with no content description,
 * so callers can pass a single instance.
 */
package jp.co.prirevia.join.presentation.group.info.defaultprotocol

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsDefaultProtocolSelectionScreenKt {
  @JvmField
  val icon: @Composable () -> Unit =
      { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
}
