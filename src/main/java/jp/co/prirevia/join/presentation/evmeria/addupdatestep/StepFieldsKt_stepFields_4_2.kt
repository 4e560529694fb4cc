/*
 * Wraps the typed text in a one-element list and sends it under the held field's id, so a text
 * edit always reports exactly one value.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_2(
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
