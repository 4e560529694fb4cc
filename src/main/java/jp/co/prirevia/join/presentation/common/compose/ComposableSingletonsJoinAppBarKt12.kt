/*
 * Supplies the filled ArrowBack icon as a composable, with a null content description so no
 * accessibility label is given.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsJoinAppBarKt12 {
    val lambda1: @Composable () -> Unit =
        {
            Icon(Icons.Filled.ArrowBack, null)
        }
}
