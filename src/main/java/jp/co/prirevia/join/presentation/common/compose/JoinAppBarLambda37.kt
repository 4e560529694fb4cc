/*
 * Wraps the back-arrow icon from joinAppBarLambda36 in an IconButton whose click handler does
 * nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal val joinAppBarLambda37: @Composable () -> Unit = {
    IconButton(
        onClick = { /* Nothing to do */ },
        content = joinAppBarLambda36,
    )
}
