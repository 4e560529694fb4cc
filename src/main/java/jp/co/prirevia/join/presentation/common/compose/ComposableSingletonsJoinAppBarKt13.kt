/*
 * Holds a RowScope slot that renders the fixed text "More action 2".
 * ComposableSingletonsJoinAppBarKt14 uses it as its second menu item.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsJoinAppBarKt13 {
    val lambda1: @Composable RowScope.() -> Unit =
        {
            Text("More action 2")
        }
}
