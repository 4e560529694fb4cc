package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import e1.f_2

internal object ComposableSingletonsJoinAppBarKt10 {
    /**
     * A null content description marks this icon as decorative for accessibility.
     */
    val lambda1: @Composable () -> Unit =
        {
            Icon(f_2.a(), null)
        }
}
