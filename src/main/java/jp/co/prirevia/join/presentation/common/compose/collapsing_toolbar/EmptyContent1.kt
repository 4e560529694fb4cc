package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import v0.e_2

/**
 * Draws nothing. Kept in a val so the same lambda instance is reused.
 */
internal val emptyContent1: @Composable e_2.() -> Unit = { }
