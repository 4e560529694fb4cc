package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * Empty composable whose receiver is RowScope rather than BoxScope.
 */
internal val emptyContent3: @Composable RowScope.() -> Unit = { }
