/*
 * Forwards a dropdown's new open or closed state to onExpandChange, tagged with the held field's
 * id so the caller knows which row changed.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_12(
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
