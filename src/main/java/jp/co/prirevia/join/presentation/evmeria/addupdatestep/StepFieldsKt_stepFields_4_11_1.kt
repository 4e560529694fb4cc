/*
 * Sends the held field's id with an empty list, the same clear action the clear button performs.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_11_1(
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val stepFieldWithValues: StepField
) : Function0<Unit> {
    override fun invoke() {
        onValueChange(stepFieldWithValues.field.fieldId, emptyList())
    }
}
