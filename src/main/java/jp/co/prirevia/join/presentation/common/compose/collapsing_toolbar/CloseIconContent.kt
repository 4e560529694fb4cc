package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import e1.d_2
import y1.w_2

/**
 * The description "Close" gives screen readers a label for this icon.
 */
internal val closeIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = d_2.a(),
        contentDescription = "Close",
        tint = w_2.e
    )
}
