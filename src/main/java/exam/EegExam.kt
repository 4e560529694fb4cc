/*
 * One EEG exam's identifiers, creation time and optional URL. Each patient detail can be null.
 */
package exam

import jp.co.prirevia.join.domain.model.patient.Gender

data class EegExam(
    val id: String,
    val tenantId: String,
    val patientId: String?,
    val patientName: String?,
    val patientAge: Int?,
    val patientGender: Gender?,
    val patientHeight: Int?,
    val patientWeight: Int?,
    val createdAt: String,
    val url: String?,
)
