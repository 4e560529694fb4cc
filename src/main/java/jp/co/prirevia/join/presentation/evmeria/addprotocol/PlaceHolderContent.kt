/*
 * Shows the protocol screen placeholder inset by 16 dp on all sides. PlaceHolderSurfaceContent
 * wraps it.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PlaceHolderContent() {
    AddProtocolScreenPlaceHolder(modifier = Modifier.padding(16.dp))
}
