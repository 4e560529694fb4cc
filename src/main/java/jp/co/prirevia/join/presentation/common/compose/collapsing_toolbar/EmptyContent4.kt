package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import v0.e_2

/**
 * Empty e_2 lambda, same shape as emptyContent1, kept as a separate instance.
 */
internal val emptyContent4: @Composable e_2.() -> Unit = { }
