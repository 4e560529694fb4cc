package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * JSON shape of one DICOM study. The study date can arrive both as a number and as an ISO 8601
 * string, and either may be absent.
 */
internal data class DicomResponse(
    @JsonField("modality")
    val modality: String,
    @JsonField("study_id")
    val studyId: String,
    @JsonField("study_date")
    val studyDate: Long?,
    @JsonField("study_date_iso8601")
    val studyDateIso8601: String?,
    @JsonField("accession_number")
    val accessionNumber: String?,
    @JsonField("patient_name")
    val patientName: String?,
    @JsonField("patient_id")
    val patientId: String?,
    @JsonField("patient_birthdate")
    val patientBirthdate: String?,
    @JsonField("patient_sex")
    val patientSex: String,
    @JsonField("patient_age")
    val patientAge: Int?,
    @JsonField("body_part_examined")
    val bodyPart: String?,
    @JsonField("number_of_images")
    val imageCount: Int?,
    @JsonField("created_at")
    val createdAt: Long?
)
