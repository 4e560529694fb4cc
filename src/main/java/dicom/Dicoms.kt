/*
 * A list of DICOM results plus a hasMore flag; the defaults mean empty with no more.
 */
package dicom

data class Dicoms(
    val dicoms: List<Dicom> = emptyList(),
    val hasMore: Boolean = false
)
