/*
 * One dialog option: an id, visible and enabled flags, and composable content.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable

data class OptionDialogItem(
    val id: String,
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val content: @Composable () -> Unit
)
