/*
 * Describes one dialog option by id and string resource, with style, visibility and enabled flags.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.StringRes

data class TextOptionDialogItem(
    val id: String,
    @StringRes val text: Int,
    val isRed: Boolean = false,
    val isBold: Boolean = false,
    val isVisible: Boolean = true,
    val isEnabled: Boolean = true,
)
