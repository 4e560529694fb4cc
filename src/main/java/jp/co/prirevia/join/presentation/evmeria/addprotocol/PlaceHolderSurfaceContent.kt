/*
 * Wraps PlaceHolderContent in a Surface using the theme's surface colour, so the placeholder has
 * that background.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun PlaceHolderSurfaceContent() {
    Surface(color = MaterialTheme.colors.surface) {
        PlaceHolderContent()
    }
}
