/*
 * Sealed set of row shapes for detail entries: one named value, two named values, or one name
 * carrying two values, so a `when` over it can be exhaustive.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

sealed interface DetailItem {
    data class SingleValueItem(
        val fieldName: String,
        val currentValue: String
    ): DetailItem

    data class DoubleFieldItem(
        val firstFieldName: String,
        val firstValue: String,
        val secondFieldName: String,
        val secondValue: String
    ): DetailItem

    data class DoubleValueItem(
        val fieldName: String,
        val firstValue: String,
        val secondValue: String,
    ): DetailItem
}
