/*
 * Holds the observable state of the group-name field and keeps its error and submit flag in step
 * with the text. Each change to nameText runs updateValidation, which sets nameError and canSubmit
 * from validateName's result. This class's own code never reads or writes name or maxNameLength.
 */
package jp.co.prirevia.join.presentation.group.create

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import common.platform.android.extensions.observeChanges
import jp.co.prirevia.join.R

class GroupCreationForm {
    private companion object {
        val INVALID_NAME_CHARACTERS = Regex("[^\\p{L}0-9\u3000\uff10-\uff19 ._&-]")
    }

    val name = ObservableField<String>()
    val nameText = ObservableField<String>("")
    val nameError = ObservableField<Int>()
    val maxNameLength = ObservableInt(20)
    val canSubmit = ObservableBoolean(false)

    init {
        observeChanges(nameText) { _, _ ->
            updateValidation()
        }
    }

    fun validateName(): Int? {
        val validationError: Int?
        val trimmedValue = nameText.get()?.trim()
        validationError = when {
            trimmedValue.isNullOrBlank() -> R.string.required
            // The limit is a literal 20 applied to the trimmed text, so "  abc  " counts as 3
            // characters and passes.
            trimmedValue.length > 20 -> R.string.err_msg_group_name_invalid_format
            INVALID_NAME_CHARACTERS.containsMatchIn(trimmedValue) -> R.string.err_msg_display_name_invalid_character
            else -> null
        }
        return validationError
    }

    fun updateValidation() {
        nameError.set(validateName())
        canSubmit.set(validateName() == null)
    }
}
