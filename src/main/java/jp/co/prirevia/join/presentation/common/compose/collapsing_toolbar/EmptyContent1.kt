/*
 * Holds an empty composable with a BoxScope receiver that draws nothing.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

internal val emptyContent1: @Composable BoxScope.() -> Unit = { }
