/*
 * Provides the app bar actions: an IconButton whose onClick lambda is empty and whose content is
 * closeButtonContent.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@get:Composable
internal val appBarActionContent: @Composable() () -> Unit
    get() {
        return { IconButton(onClick = {}, content = closeButtonContent) }
    }
