/*
 * Builds a dropdown menu's two items, in order, inside a column. Each item's content lambda runs
 * with a RowScope receiver, so this passes that row scope on to the label composables.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda33 {
    @JvmStatic
    @Composable
    operator fun invoke(scope: ColumnScope) {
        DropdownMenuItem(onClick = JoinAppBarLambda33_1, content = { JoinAppBarLambda31(this) })

        DropdownMenuItem(onClick = JoinAppBarLambda33_2, content = { JoinAppBarLambda32(this) })
    }
}
