/*
 * Pairs a modality key with a value, used as a search filter.
 */
package dicom

data class DicomModality(
    val key: String,
    val value: String
)
