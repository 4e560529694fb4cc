/*
 * Holds an exam's hospital and patient fields as strings; every field may be null.
 */
package medicalrecord

data class ExamDetails(
    val hospitalName: String?,
    val patientId: String?,
    val nameRomaji: String?,
    val nameKana: String?,
    val birthDate: String?,
    val gender: String?,
    val searchType: String?,
    val examTime: String?,
)
