/*
 * Sends the whole list of selected values under the field id without change, so every selected
 * entry and its order reach the caller.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_6(
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val stepFieldWithValues: StepField
) : Function1<List<String>, Unit> {
    override fun invoke(newValues: List<String>) {
        onValueChange(
            stepFieldWithValues.field.fieldId,
            newValues,
        )
    }
}
