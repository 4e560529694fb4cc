package jp.co.prirevia.join.network.data.dicom

import app.infrastructure.api.ApiService
import dicom.Dicom
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.DicomResponse
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import result.Result2

/**
 * The DICOM remote data source of DicomRepositoryImpl: a tenant's studies, their viewer URLs, share
 * tokens and thumbnails, through the REST API (v4/tenants/{tenant}/dicoms ...).
 */
@Singleton
internal class DicomRemoteDataSourceImpl @Inject constructor(
    private val apiClient: JoinRestPrivateApiClient
) : ApiService {

    /** One page of studies; the patient id is the search query, the exam date the lower bound, the modality (CT, MR ...) a filter. */
    override suspend fun searchMedia(
        tenantId: String,
        patientId: String?,
        modality: String?,
        cursor: String?,
        examDate: Long?
    ): Result2<PagedData<List<Dicom>>> =
        apiClient.searchDicoms(tenantId, patientId, null, cursor, examDate, modality).toResult { page ->
            PagedData(page.data.map { it.toDicom(tenantId) }, page.previousCursor, page.nextCursor)
        }

    /** The viewer URL of one study. */
    override suspend fun login(tenantId: String, studyId: String): Result2<String> =
        apiClient.getDicomUrl(tenantId, studyId).toResult { it.url }

    /** A token that shares the study with its patient (studyId, patient id, tenant). */
    override suspend fun createSession(tenantId: String, studyId: String, url: String): Result2<String> =
        apiClient.getDicomShareToken(studyId, url, tenantId).toResult { it.token }

    override suspend fun downloadMedia(tenantId: String, imageId: String): Result2<ByteArray> =
        apiClient.getDicomThumbnailByTenant(tenantId, imageId).toResult { body -> body.use { it.bytes() } }

    private inline fun <T, R> ApiResult<T>.toResult(map: (T) -> R): Result2<R> {
        val value = value
        return if (isSuccess() && value != null) Result2.Success(map(value)) else error.toFailureResult(null)
    }

    /** DICOM's patient sex codes (M, F, O) as the app's genders. */
    private fun DicomResponse.toDicom(tenantId: String) = Dicom(
        modality = modality,
        studyId = studyId,
        patientGender = when (patientSex.uppercase()) {
            "M" -> Gender.MALE
            "F" -> Gender.FEMALE
            "O" -> Gender.OTHER
            else -> Gender.fromValue(patientSex.lowercase())
        },
        tenantId = tenantId,
        studyDate = studyDate,
        studyDateIso8601 = studyDateIso8601,
        accessionNumber = accessionNumber,
        patientName = patientName,
        patientId = patientId,
        patientBirthdate = patientBirthdate,
        patientAge = patientAge,
        bodyPart = bodyPart,
        imageCount = imageCount,
        createdAt = createdAt
    )
}
