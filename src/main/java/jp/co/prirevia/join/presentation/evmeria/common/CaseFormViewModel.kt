/*
 * Holds the editable state of a case information form and turns it into a CaseInformation. All
 * field states sit in one list in a StateFlow: loadFieldStates seeds it and records each starting
 * value, and updateFieldValue normalises and validates one field, then sets hasChanges by
 * comparing current values with those starting values. buildCase reads the trimmed values back
 * out. Pending one-time UI events sit in a separate flow, with at most one per code.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.lifecycle.ViewModel
import app.prileto.CaseFieldState
import app.prileto.CaseFieldValidationError
import app.cases.CaseInformation
import jp.co.prirevia.join.domain.model.patient.Gender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.messages.OneTimeUiEvent

open class CaseFormViewModel : ViewModel() {
    private val pendingEvents = MutableStateFlow<List<OneTimeUiEvent>>(emptyList())
    val pendingEventsFlow = pendingEvents.asStateFlow()

    private val fieldStates = MutableStateFlow(listOf<CaseFieldState>())
    val fieldStatesFlow = fieldStates.asStateFlow()

    val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()

    private val hasChanges = MutableStateFlow(false)
    val hasChangesFlow = hasChanges.asStateFlow()

    private val initialValues = ArrayList<String?>()

    /**
     * A new event replaces any pending one with the same code and goes to the end, so posting C
     * with code 1 to [A(1), B(2)] gives [B(2), C(1)].
     */
    fun postOneTimeEvent(oneTimeUiEvent: OneTimeUiEvent) {
        pendingEvents.update { currentEvents ->
            currentEvents
                .filter { it.code != oneTimeUiEvent.code } + oneTimeUiEvent
        }
    }

    fun buildCase(): CaseInformation {
        val name = getFieldValue(
            CaseField.NAME
        )
        val identifier = getFieldValue(
            CaseField.ID
        )
        val pronounPreferredName = getFieldValue(
            CaseField.PRONOUN
        )
        // An age that is absent or does not parse as an Int becomes null; gender is mapped through
        // Gender.fromValue only when present.
        val age = getFieldValue(
            CaseField.AGE
        )?.toIntOrNull()
        val gender = getFieldValue(
            CaseField.GENDER
        )
            ?.let { Gender.fromValue(it) }
        val precedence = getFieldValue(
            CaseField.PRECEDENCE
        )
        val organization = getFieldValue(
            CaseField.ORGANIZATION
        )
        val referralInstitution = getFieldValue(
            CaseField.REFERRAL_ORGANIZATION
        )
        val educationalLevel = getFieldValue(
            CaseField.EDUCATIONAL_LEVEL
        )
        val occupation = getFieldValue(
            CaseField.OCCUPATION
        )
        return CaseInformation(
            name = name,
            identifier = identifier,
            pronounPreferredName = pronounPreferredName,
            age = age,
            gender = gender,
            precedence = precedence,
            settings = CaseInformation.Settings(),
            organization = organization,
            referralInstitution = referralInstitution,
            educationalLevel = educationalLevel,
            occupation = occupation,
            updatedAt = ""
        )
    }

    fun getFieldValue(field: CaseField): String? {
        // Takes the first state for the field and trims its value; the result is null when the
        // field is not in the list or has no value.
        return fieldStates.value.firstOrNull { it.field == field }?.value?.trim()
    }

    fun computeChanged(): Boolean {
        // Compares values position by position, so it relies on the list keeping its loaded order;
        // setting a field back to its starting value makes this false again.
        return initialValues != fieldStates.value.map { it.value }
    }

    fun loadFieldStates(fieldStates: List<CaseFieldState>) {
        initialValues.addAll(fieldStates.map { it.value })
        this.fieldStates.update { fieldStates }
    }

    fun removeUiEventsOfType(code: Int) {
        pendingEvents.update { currentEvents ->
            currentEvents.filter { it.code != code }
        }
    }

    fun setDropdownExpanded(expanded: Boolean, field: CaseField) {
        // Edits a copy and publishes it, because a StateFlow emits only when the new value differs
        // from the current one; a missing field or a non-dropdown field leaves the state
        // unchanged.
        val fieldStates = fieldStates.value.toMutableList()
        val index = fieldStates.indexOfFirst { it.field == field }
        if (index < 0) return
        val fieldState = fieldStates[index]
        val type = fieldState.type as? FieldControl.Dropdown ?: return
        fieldStates[index] = fieldState.copy(
            type = type.copy(isExpanded = expanded)
        )
        this.fieldStates.update { fieldStates }
    }

    fun updateFieldValue(value: String?, field: CaseField) {
        val newStates = fieldStates.value.toMutableList()
        val index = newStates.indexOfFirst { it.field == field }
        if (index < 0) return
        val state = newStates[index]
        // Blank input becomes null, and for age "a1b2" becomes "12" while "abc" becomes null.
        val newValue = value
            ?.takeIf { it.isNotBlank() }
            ?.let {
                when (field) {
                    // Age keeps only its digits
                    CaseField.AGE -> {
                        it.filter { char -> char.isDigit() }
                            .ifBlank { null }
                    }

                    else -> it
                }
            }
        val newState = when (state.field) {
            CaseField.AGE -> {
                val error = when {
                    newValue == null -> null
                    // "300" parses to 300 and fails the range check; a digit string too long for
                    // an Int parses to null, which is also outside 0..255, so it is flagged as
                    // well; the error carries the bounds as arguments.
                    newValue.toIntOrNull() !in 0..255 -> CaseFieldValidationError(listOf("0", "255"))
                    else -> null
                }
                state.copy(value = newValue, error = error)
            }

            CaseField.GENDER -> {
                val error = if (newValue != null) null else CaseFieldValidationError()
                state.copy(value = newValue, error = error)
            }

            else -> state.copy(value = newValue)
        }

        newStates[index] = newState
        fieldStates.update { newStates }
        // Runs after the new list is published, so the comparison sees the new value.
        hasChanges.update { computeChanged() }
    }
}
