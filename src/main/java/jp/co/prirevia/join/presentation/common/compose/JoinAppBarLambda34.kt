/*
 * Draws the Material filled search vector icon; unlike the other icons here, it carries the
 * description Search for accessibility services.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda34 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Filled.Search, contentDescription = "Search")
    }
}
