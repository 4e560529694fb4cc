/*
 * Composes one Text showing the held field's name, with no styling or state of its own.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_10(
    val stepFieldWithValues: StepField
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stepFieldWithValues.field.fieldName,
        )
    }
}
