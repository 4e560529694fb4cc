package jp.co.prirevia.join.presentation.evmeria.details.timeline

import android.content.Context
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.UpdatedField

/**
 * Builds timeline detail rows, resolving each label through the given context when a row is added,
 * so labels follow that context's resources.
 */
class TimelineItemBuilder(private val context: Context) {

    /**
     * These hold resource ids only; no text is looked up until a row is built.
     */
    private val protocolLabelRes = R.string.join_cases_protocol
    private val caseNameLabelRes = R.string.join_cases_case_info_name
    private val identifierLabelRes = R.string.join_cases_case_info_identifier
    private val preferredNameLabelRes = R.string.join_cases_case_info_pronoun_preferred_name
    private val genderLabelRes = R.string.join_cases_case_info_gender
    private val ageLabelRes = R.string.join_cases_case_info_age
    private val precedenceLabelRes = R.string.join_cases_case_info_precedence
    private val organizationLabelRes = R.string.join_cases_case_info_organization
    private val referralInstitutionLabelRes = R.string.join_cases_case_info_referral_institution
    private val educationalLevelLabelRes = R.string.join_cases_case_info_educational_level
    private val occupationLabelRes = R.string.join_cases_case_info_occupation
    private val stepLabelRes = R.string.join_cases_step

    /**
     * Returns the same list so calls can be chained; a null value is passed through unchanged,
     * unlike addUpdatedField.
     */
    private fun MutableList<DetailItem>.addSingleField(
        fieldName: Int,
        currentValue: String?,
    ) = apply {
        add(DetailItem.SingleValueItem(
            fieldName = context.getString(fieldName),
            currentValue = currentValue.orEmpty())
        )
    }

    // Missing previous/current values are shown as empty text.
    private fun MutableList<DetailItem>.addUpdatedField(
        fieldName: Int,
        updatedField: UpdatedField,
    ) = apply {
        add(
            DetailItem.DoubleValueItem(
                fieldName = context.getString(fieldName),
                firstValue = updatedField.previous.orEmpty(),
                secondValue = updatedField.current.orEmpty()
            )
        )
    }

    /**
     * Both values may stay null here; only the labels are resolved.
     */
    private fun MutableList<DetailItem>.addLabeledPair(
        firstFieldName: Int,
        firstValue: String?,
        secondFieldName: Int,
        secondValue: String?
    ) = apply {
        add(
            DetailItem.DoubleFieldItem(
                firstFieldName = context.getString(firstFieldName),
                firstValue = firstValue.orEmpty(),
                secondFieldName = context.getString(secondFieldName),
                secondValue = secondValue.orEmpty()
            )
        )
    }
}
