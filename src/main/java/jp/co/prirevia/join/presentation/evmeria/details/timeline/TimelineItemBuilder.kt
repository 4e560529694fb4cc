/*
 * Builds the rows of a timeline detail view: each helper resolves a string resource id through the
 * context into a label and appends one DetailItem to a caller's list. The extension helpers return
 * that same list through apply, so calls can be chained on one list. The plain helpers only pass
 * their arguments on to the extension forms, so both forms produce the same rows.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import android.content.Context
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.UpdatedField

class TimelineItemBuilder(private val context: Context) {

    /**
     * Label resource ids passed as the fieldName arguments below. They stay plain ids until a
     * helper calls context.getString on them.
     */
    internal val protocolLabelRes = R.string.join_cases_protocol
    internal val caseNameLabelRes = R.string.join_cases_case_info_name
    internal val identifierLabelRes = R.string.join_cases_case_info_identifier
    internal val preferredNameLabelRes = R.string.join_cases_case_info_pronoun_preferred_name
    internal val genderLabelRes = R.string.join_cases_case_info_gender
    internal val ageLabelRes = R.string.join_cases_case_info_age
    internal val precedenceLabelRes = R.string.join_cases_case_info_precedence
    internal val organizationLabelRes = R.string.join_cases_case_info_organization
    internal val referralInstitutionLabelRes = R.string.join_cases_case_info_referral_institution
    internal val educationalLevelLabelRes = R.string.join_cases_case_info_educational_level
    internal val occupationLabelRes = R.string.join_cases_case_info_occupation
    internal val stepLabelRes = R.string.join_cases_step

    /**
     * Adds one label/value row. A null currentValue becomes empty text, so a row is still added,
     * e.g. age label with null gives the label beside "".
     */
    internal fun MutableList<DetailItem>.addSingleField(
        fieldName: Int,
        currentValue: String?,
    ) = apply {
        add(DetailItem.SingleValueItem(
            fieldName = context.getString(fieldName),
            currentValue = currentValue.orEmpty())
        )
    }

    // Missing previous/current values are shown as empty text.
    internal fun MutableList<DetailItem>.addUpdatedField(
        fieldName: Int,
        updatedField: UpdatedField,
    ) = apply {
        // The previous value goes in the first slot and the current value in the second, so the
        // old value shows before the new one.
        add(
            DetailItem.DoubleValueItem(
                fieldName = context.getString(fieldName),
                firstValue = updatedField.previous.orEmpty(),
                secondValue = updatedField.current.orEmpty()
            )
        )
    }

    /**
     * Puts two independent label/value pairs in one row, with the first pair before the second.
     * Each null value becomes "" separately.
     */
    internal fun MutableList<DetailItem>.addLabeledPair(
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

    // The same helpers in plain form, as renderEventDetails calls them with the list first (JVM names of
    // their own: the extension forms have the same signature there).
    @JvmName("addSingleFieldTo")
    internal fun addSingleField(items: MutableList<DetailItem>, fieldName: Int, currentValue: String?) =
        items.addSingleField(fieldName, currentValue)

    /**
     * Returns the list it was given, as the extension form does, so the result can be chained too.
     */
    @JvmName("addUpdatedFieldTo")
    internal fun addUpdatedField(items: MutableList<DetailItem>, fieldName: Int, updatedField: UpdatedField) =
        items.addUpdatedField(fieldName, updatedField)

    @JvmName("addLabeledPairTo")
    internal fun addLabeledPair(
        items: MutableList<DetailItem>,
        firstFieldName: Int,
        firstValue: String?,
        secondFieldName: Int,
        secondValue: String?
    ) = items.addLabeledPair(firstFieldName, firstValue, secondFieldName, secondValue)
}
