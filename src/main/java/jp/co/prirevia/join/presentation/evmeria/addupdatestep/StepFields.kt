/*
 * Adds the step fields to a lazy list, with one item-content object and one key function built
 * over the same list.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.compose.foundation.lazy.LazyListScope
import app.evmeria.addupdatestep.StepField

/** One list item per step field (StepFieldItemContent), keyed by field id (StepFieldKeys). */
fun LazyListScope.stepFields(
    stepFieldsWithValues: List<StepField>,
    onValueChange: (fieldId: String, values: List<String>) -> Unit,
    onExpandChange: (fieldId: String, isExpanded: Boolean) -> Unit,
) {
    val content = StepFieldItemContent(stepFieldsWithValues, onValueChange, onExpandChange)
    // Keys come from each field's id, so ids must be unique in the list, because Compose throws on
    // duplicate keys. Stable keys keep each item's state with its field when the list reorders.
    items(stepFieldsWithValues.size, key = StepFieldKeys(stepFieldsWithValues)) { index ->
        content(this, index)
    }
}
