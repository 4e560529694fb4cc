/*
 * Draws the Material filled back-arrow vector icon with no content description, so accessibility
 * services treat it as decorative.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda26 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
