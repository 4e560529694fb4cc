/*
 * Returns the field id at a list index, so each row is identified by its field rather than its
 * position.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.evmeria.addupdatestep.StepField

class StepFieldKeys(
    val stepFieldsWithValues: List<StepField>
) : Function1<Int, Any> {
    override fun invoke(index: Int): String {
        return stepFieldsWithValues[index].field.fieldId
    }
}
