/*
 * Provides an empty RowScope composable lambda that renders nothing, for use as a no-op slot.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsJoinAppBarKt1 {
    var lambda1: @Composable RowScope.() -> Unit =
        { }
}
