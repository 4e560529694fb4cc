/*
 * Keeps a single reusable composable that shows the region label text, read from string resources
 * each time it is composed.
 */
package jp.co.prirevia.join.presentation.authentication.enterprise_login.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R

internal object ComposableSingletonsRegionSpinner {
  val regionLabelLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.region))
  }
}
