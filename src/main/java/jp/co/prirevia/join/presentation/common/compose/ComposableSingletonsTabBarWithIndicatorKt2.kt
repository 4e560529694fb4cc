/*
 * Wraps DefaultTabBackground in an internal composable that only makes that call.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable

@Composable
internal fun FallbackDefaultTabBackground() {
    DefaultTabBackground()
}
