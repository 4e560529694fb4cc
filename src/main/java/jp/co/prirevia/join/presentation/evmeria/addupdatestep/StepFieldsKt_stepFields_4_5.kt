/*
 * Passes a dropdown's new expanded state to onExpandChange together with the held field's id, so
 * the caller can tell which row it concerns.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_5(
    val onExpandChange: (aboutField: String, isExpanded: Boolean) -> Unit,
    val stepFieldWithValues: StepField
) : Function1<Boolean, Unit> {
    override fun invoke(dropdownExpanded: Boolean) {
        onExpandChange(
            stepFieldWithValues.field.fieldId,
            dropdownExpanded,
        )
    }
}
