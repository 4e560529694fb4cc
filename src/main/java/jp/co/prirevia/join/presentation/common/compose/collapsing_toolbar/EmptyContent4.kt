package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

/**
 * Empty BoxScope lambda, same shape as emptyContent1, kept as a separate instance.
 */
internal val emptyContent4: @Composable BoxScope.() -> Unit = { }
