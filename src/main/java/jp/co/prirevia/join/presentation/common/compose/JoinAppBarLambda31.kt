/*
 * Shows the fixed label More action 1 as text inside a row scope, which the first dropdown menu
 * item supplies.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda31 {
    @JvmStatic
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "More action 1")
    }
}
