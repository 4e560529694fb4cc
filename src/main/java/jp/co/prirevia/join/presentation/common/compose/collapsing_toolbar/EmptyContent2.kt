/*
 * An empty composable slot with no receiver; invoking it draws nothing.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable

internal val emptyContent2: @Composable () -> Unit = { }
