/*
 * Maps a decoded EegResponse to the domain EegExam.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import exam.EegExam
import jp.co.prirevia.join.domain.model.patient.Gender

internal fun EegResponse.toEeg(): EegExam {
    // The arguments are positional, so they must follow EegExam's parameter order; a null gender
    // skips Gender.fromValue and stays null.
    return EegExam(
        id,
        tenantId,
        patientId,
        patientName,
        patientAge,
        patientGender?.let { Gender.fromValue(it) },
        patientHeight,
        patientWeight,
        createdAt,
        url,
    )
}
