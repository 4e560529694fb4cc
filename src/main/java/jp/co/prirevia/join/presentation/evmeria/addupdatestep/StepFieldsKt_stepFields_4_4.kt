/*
 * Sends new text as a single-entry list tagged with the held field's id; earlier entries are not
 * included.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_4(
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val stepFieldWithValues: StepField
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        onValueChange(
            stepFieldWithValues.field.fieldId,
            listOf(newValue),
        )
    }
}
