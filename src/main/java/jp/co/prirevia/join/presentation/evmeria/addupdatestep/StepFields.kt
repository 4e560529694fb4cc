package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.compose.foundation.lazy.LazyListScope
import app.evmeria.addupdatestep.StepField

/** One list item per step field, keyed by field id (the compiled lambdas StepFieldsKt_stepFields_3/_4). */
fun LazyListScope.stepFields(
    stepFieldsWithValues: List<StepField>,
    onValueChange: (fieldId: String, values: List<String>) -> Unit,
    onExpandChange: (fieldId: String, isExpanded: Boolean) -> Unit,
) {
    val content = StepFieldsKt_stepFields_4(stepFieldsWithValues, onValueChange, onExpandChange)
    items(stepFieldsWithValues.size, key = StepFieldsKt_stepFields_3(stepFieldsWithValues)) { index ->
        content(this, index)
    }
}
