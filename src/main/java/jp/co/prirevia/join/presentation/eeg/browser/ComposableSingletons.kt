/*
 * Holds one shared composable lambda that draws an icon with no content description.
 */
package jp.co.prirevia.join.presentation.eeg.browser

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object ComposableSingletons {
  val icon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = e1.a_2.a(),
        contentDescription = null
    )
  }
}
