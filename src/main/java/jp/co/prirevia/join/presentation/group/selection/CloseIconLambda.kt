/*
 * Provides a composable that draws the Material filled Close icon with a null content description,
 * the same body as closeButtonContent.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

@get:Composable
internal val closeIconLambda: @Composable() () -> Unit
    get() {
        return { Icon(Icons.Default.Close, null) }
    }
