/*
 * Builds the starting CaseFieldState for each field of the case information form. Each state pairs
 * a CaseField with its label resource, its starting value and a FieldControl that says how the
 * field is edited. Age uses a decimal keyboard, and gender, precedence and protocol are dropdowns
 * whose option keys become the stored value. The states go to CaseFormViewModel.loadFieldStates,
 * which then edits and validates them by CaseField.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.compose.ui.text.input.KeyboardType
import app.prileto.Api
import app.prileto.CaseFieldState
import app.prileto.CaseFieldValidationError
import app.prileto.LocalisedKey
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.patient.Gender

class CaseFieldStateFactory {
    /**
     * The plain text fields (name, id, pronoun, organization, referral institution, educational
     * level, occupation) differ only in CaseField and label, use default Text settings with no
     * length limit, and start with no error.
     */
    fun createNameState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.NAME,
            name = R.string.join_cases_case_info_name,
            value = value,
            type = FieldControl.Text()
        )
    }

    fun createIdState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.ID,
            name = R.string.join_cases_case_info_identifier,
            value = value,
            type = FieldControl.Text()
        )
    }

    fun createPronounState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.PRONOUN,
            name = R.string.join_cases_case_info_pronoun_preferred_name,
            value = value,
            type = FieldControl.Text()
        )
    }

    /**
     * The decimal keyboard only shapes input: CaseFormViewModel.updateFieldValue keeps just the
     * digits of whatever arrives and flags numbers outside 0..255.
     */
    fun createAgeState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.AGE,
            name = R.string.join_cases_case_info_age,
            value = value,
            type = FieldControl.Text(
                keyboardType = KeyboardType.Decimal
            )
        )
    }

    /**
     * Gender cannot be cleared once chosen, and a null starting value gets a validation error at
     * once, the same rule updateFieldValue applies on every edit, so an unset gender shows as
     * invalid before the user touches it.
     */
    fun createGenderState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.GENDER,
            name = R.string.join_cases_case_info_gender,
            value = value,
            type = FieldControl.Dropdown(
                mapOf(
                    Gender.MALE.value to LocalisedKey(R.string.male),
                    Gender.FEMALE.value to LocalisedKey(R.string.female),
                    Gender.OTHER.value to LocalisedKey(R.string.other),
                    Gender.UNKNOWN.value to LocalisedKey(R.string.unknown),
                ),
                isDeselectingAllowed = false
            ),
            error = if (value == null) CaseFieldValidationError() else null
        )
    }

    /**
     * Options are keyed by Precedence.value, so the stored value is a string such as "in_patient",
     * or "unknown" for OTHER; this dropdown allows deselecting and sets no error.
     */
    fun createPrecedenceState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.PRECEDENCE,
            name = R.string.join_cases_case_info_precedence,
            value = value,
            type = FieldControl.Dropdown(
                mapOf(
                    Precedence.OUTPATIENT.value to LocalisedKey(R.string.join_cases_case_info_precedence_outpatient),
                    Precedence.INPATIENT.value to LocalisedKey(R.string.join_cases_case_info_precedence_inpatient),
                    Precedence.EMERGENCY.value to LocalisedKey(R.string.join_cases_case_info_precedence_emergency),
                    Precedence.OTHER.value to LocalisedKey(R.string.other),
                )
            ),
        )
    }

    fun createOrganizationState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.ORGANIZATION,
            name = R.string.join_cases_case_info_organization,
            value = value,
            type = FieldControl.Text()
        )
    }

    fun createReferralOrganizationState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.REFERRAL_ORGANIZATION,
            name = R.string.join_cases_case_info_referral_institution,
            value = value,
            type = FieldControl.Text()
        )
    }

    fun createEducationalLevelState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.EDUCATIONAL_LEVEL,
            name = R.string.join_cases_case_info_educational_level,
            value = value,
            type = FieldControl.Text()
        )
    }

    fun createOccupationState(value: String?): CaseFieldState {
        return CaseFieldState(
            field = CaseField.OCCUPATION,
            name = R.string.join_cases_case_info_occupation,
            value = value,
            type = FieldControl.Text()
        )
    }

    /**
     * The protocol dropdown of a new case: options keyed by protocol id, each labelled with the protocol's name; the
     * group's default protocol starts selected.
     */
    fun createProtocolState(options: Map<String, Api>, defaultProtocol: String?): CaseFieldState {
        // A null defaultProtocol leaves nothing selected, the caller's map becomes the options
        // unchanged, and no error is set even when nothing is chosen.
        return CaseFieldState(
            field = CaseField.PROTOCOL,
            name = R.string.join_cases_protocol,
            value = defaultProtocol,
            type = FieldControl.Dropdown(options)
        )
    }
}
