/*
 * Reports a chosen option as a one-element list, turning a null choice into the UNKNOWN id so the
 * field always gets exactly one value.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_13(
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val stepFieldWithValues: StepField
) : Function1<String?, Unit> {
    override fun invoke(selectedOption: String?) {
        onValueChange(
            stepFieldWithValues.field.fieldId,
            listOf(
                selectedOption ?: BooleanOptions.UNKNOWN.id
            ),
        )
    }
}
