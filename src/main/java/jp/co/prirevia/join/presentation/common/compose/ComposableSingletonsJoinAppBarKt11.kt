/*
 * Holds a RowScope slot that renders the fixed text "More action 1".
 * ComposableSingletonsJoinAppBarKt14 uses it as its first menu item's content.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsJoinAppBarKt11 {
    var lambda1: @Composable RowScope.() -> Unit =
        {
            Text("More action 1")
        }
}
