/*
 * Holds one DICOM study's metadata; only modality, study id, gender and tenant are required, and
 * every other field may be null.
 */
package dicom

import jp.co.prirevia.join.domain.model.patient.Gender

data class Dicom(
    val modality: String,
    val studyId: String,
    val patientGender: Gender,
    val tenantId: String,
    val studyDate: Long?,
    val studyDateIso8601: String?,
    val accessionNumber: String?,
    val patientName: String?,
    val patientId: String?,
    val patientBirthdate: String?,
    val patientAge: Int?,
    val bodyPart: String?,
    val imageCount: Int?,
    val createdAt: Long?
)
