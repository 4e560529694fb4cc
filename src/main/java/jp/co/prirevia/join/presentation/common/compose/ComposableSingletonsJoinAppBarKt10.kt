/*
 * Supplies an icon composable showing the filled MoreVert icon with a null content description, so
 * it carries no accessibility label.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsJoinAppBarKt10 {
    val lambda1: @Composable () -> Unit =
        {
            Icon(Icons.Filled.MoreVert, null)
        }
}
