/*
 * Draws the Material filled MoreVert vector icon with a null content description, so accessibility
 * services skip it as decorative.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda30 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
    }
}
