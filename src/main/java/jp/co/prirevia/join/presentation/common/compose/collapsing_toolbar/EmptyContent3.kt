package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import v0.e0_2

/**
 * Empty composable whose receiver is e0_2 rather than e_2.
 */
internal val emptyContent3: @Composable e0_2.() -> Unit = { }
