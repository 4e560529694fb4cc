/*
 * Recomputes a group info state for new text and attaches at most one error resource, chosen by
 * the field type; type NONE never gets an error.
 */
package jp.co.prirevia.join.presentation.group.info

import app.ui.InputValidators
import jp.co.prirevia.join.R

fun GroupInfoState.validateText(
    text: String
): GroupInfoState {
    val isBlank = text.isBlank()
    val isInvalid = !isBlank && InputValidators.containsInvalidNameChars(text)
    val lineCount = text.contains("\n")
    // True only when trimming changes nothing and there is no newline, so " ab" or "a\nb" typed as
    // NAME yields name_blank_error if no invalid character is found.
    val hasNotBlankSpace = text.trim() == text && !lineCount
    // The checks run in order (blank, invalid characters, then surrounding whitespace or
    // newlines), and the first match decides the error.
    val error = when {
        isBlank -> when (type) {
            GroupInfoType.NAME -> R.string.group_name_required
            GroupInfoType.DESCRIPTION, GroupInfoType.NONE -> null
        }

        isInvalid -> when (type) {
            GroupInfoType.NAME, GroupInfoType.DESCRIPTION -> R.string.err_msg_display_name_invalid_character
            GroupInfoType.NONE -> null
        }

        !hasNotBlankSpace -> when (type) {
            GroupInfoType.NAME -> R.string.name_blank_error
            GroupInfoType.DESCRIPTION -> R.string.description_blank_error
            GroupInfoType.NONE -> null
        }

        else -> null
    }

    return GroupInfoState(
        title = this.title,
        text = text,
        error = error,
        type = this.type,
        maxCharacters = this.maxCharacters,
    )
}
