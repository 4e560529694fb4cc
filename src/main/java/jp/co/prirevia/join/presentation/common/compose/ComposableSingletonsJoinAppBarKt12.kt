package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import e1.a_2

internal object ComposableSingletonsJoinAppBarKt12 {
    /**
     * No content description, so accessibility services treat this icon as decorative.
     */
    val lambda1: @Composable () -> Unit =
        {
            Icon(a_2.a(), null)
        }
}
