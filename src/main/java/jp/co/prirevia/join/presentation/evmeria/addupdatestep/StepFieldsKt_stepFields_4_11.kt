/*
 * Shows a clear icon button only while the field holds at least one value; pressing it sends the
 * field id with an empty list, which is how a stored value is removed.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_11(
    val stepFieldWithValues: StepField,
    val onValueChange: (fieldId: String, values: List<String>) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isNotEmpty = stepFieldWithValues.values.isNotEmpty()
        // With no values nothing is composed, so the slot stays empty rather than offering a clear
        // that has nothing to remove.
        if (isNotEmpty) {
            IconButton(
                onClick = {
                    onValueChange(
                        stepFieldWithValues.field.fieldId,
                        emptyList(),
                    )
                },
                content = {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                    )
                },
            )
        }
    }
}
