/*
 * Holds a DICOM study's metadata as returned by the API: modality, study identifiers, patient
 * details, the examined body part and the image count. The study date arrives both as a number and
 * as an ISO 8601 string, and either may be null. Only modality, study_id and patient_sex are
 * declared non-null.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class DicomResponse(
    @SerializedName("modality")
    val modality: String,
    @SerializedName("study_id")
    val studyId: String,
    @SerializedName("study_date")
    val studyDate: Long?,
    @SerializedName("study_date_iso8601")
    val studyDateIso8601: String?,
    @SerializedName("accession_number")
    val accessionNumber: String?,
    @SerializedName("patient_name")
    val patientName: String?,
    @SerializedName("patient_id")
    val patientId: String?,
    @SerializedName("patient_birthdate")
    val patientBirthdate: String?,
    @SerializedName("patient_sex")
    val patientSex: String,
    @SerializedName("patient_age")
    val patientAge: Int?,
    @SerializedName("body_part_examined")
    val bodyPart: String?,
    @SerializedName("number_of_images")
    val imageCount: Int?,
    @SerializedName("created_at")
    val createdAt: Long?
)
