/*
 * Describes how a case field is edited: a text box with length limit, keyboard type and IME
 * action, or a dropdown mapping stored values to labels, with expanded and deselect flags.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

sealed interface FieldControl {
    data class Text(
        val maxLength: Int = Int.MAX_VALUE,
        val keyboardType: KeyboardType = KeyboardType.Text,
        val imeAction: ImeAction = ImeAction.Next
    ) : FieldControl

    data class Dropdown(
        val options: Map<String, Any>,
        val isExpanded: Boolean = false,
        val isDeselectingAllowed: Boolean = true
    ) : FieldControl
}
