/*
 * A shown value, either as literal text or as a string resource ID.
 */
package dicom2

data class ExamDetailsItemValue(
    val text: String? = null,
    val stringRes: Int? = null
)
