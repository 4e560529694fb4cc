/*
 * DICOM search criteria scoped to a tenant, with optional filters.
 */
package dicom

data class DicomSearchParameters(
    val tenantId: String,
    val examDate: Long?,
    val patientId: String?,
    val modality: DicomModality?
) {
    /**
     * Leaves the exam date and modality unset.
     */
    constructor(tenantId: String, patientId: String?) : this(
        tenantId,
        examDate = null,
        patientId = patientId,
        modality = null
    )
}
