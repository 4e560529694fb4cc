/*
 * Renders one protocol placeholder item, painted with the brush the caller supplies.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

@Composable
internal fun PlaceHolderBrushContent(brush: Brush) {
    AddProtocolScreenPlaceHolderItem(brush = brush)
}
