/*
 * Wraps the back-arrow icon in a clickable icon button whose taps go to the handler object
 * JoinAppBarLambda27_1.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda27 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = JoinAppBarLambda27_1,
            content = { JoinAppBarLambda26() }
        )
    }
}
