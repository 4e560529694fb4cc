/*
 * Pairs a row number and a title resource with the value shown.
 */
package dicom2

data class ExamDetailsItem(
    val row: Int,
    val titleRes: Int,
    val value: ExamDetailsItemValue
)
