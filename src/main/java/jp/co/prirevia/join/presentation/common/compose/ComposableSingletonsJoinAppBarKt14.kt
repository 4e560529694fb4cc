/*
 * Builds a dropdown menu body as a column of two DropdownMenuItem entries, labelled by the slots
 * from ComposableSingletonsJoinAppBarKt11 and ComposableSingletonsJoinAppBarKt13.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable

internal object ComposableSingletonsJoinAppBarKt14 {
    /**
     * Items appear in call order, so action 1 sits above action 2. Both click handlers are empty,
     * so selecting either one does nothing.
     */
    val lambda1: @Composable ColumnScope.() -> Unit =
        {
            val onClick: () -> Unit = {}
            val content: @Composable RowScope.() -> Unit =
                ComposableSingletonsJoinAppBarKt11.lambda1
            DropdownMenuItem(
                onClick,
                content = content
            )
            val onClick2: () -> Unit = {}
            val content2: @Composable RowScope.() -> Unit =
                ComposableSingletonsJoinAppBarKt13.lambda1
            DropdownMenuItem(
                onClick2,
                content = content2
            )
        }
}
