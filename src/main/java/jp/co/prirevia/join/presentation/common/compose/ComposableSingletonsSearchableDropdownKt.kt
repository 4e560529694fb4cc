/*
 * Holds a shared composable that draws the dropdown arrow icon.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import icons.DropdownIcons

object ComposableSingletonsSearchableDropdownKt {
    var dropdownIconContent: ComposableLambda = composableLambdaInstance(
        key = 1414667408,
        tracked = false
    ) @Composable {
        // With a null contentDescription the arrow counts as decoration, and since no tint is
        // passed, Icon uses its default color.
        Icon(
            imageVector = DropdownIcons.arrow(),
            contentDescription = null
        )
    }
}
