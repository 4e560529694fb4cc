/*
 * Provides the content of the app bar's action button: the Material filled Close icon, drawn with
 * a null content description.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

@get:Composable
internal val closeButtonContent: @Composable() () -> Unit
    get() {
        return { Icon(Icons.Default.Close, null) }
    }
