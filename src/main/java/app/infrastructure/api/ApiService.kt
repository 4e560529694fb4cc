/*
 * Declares the suspending remote calls for media search, login, session creation and media
 * download, each returning a Result2.
 */
package app.infrastructure.api

import dicom.Dicom
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import result.Result2

interface ApiService {
    /**
     * The result is a PagedData of Dicom lists, and cursor, patientId, modality and examDate are
     * all nullable.
     */
    suspend fun searchMedia(
        tenantId: String,
        patientId: String?,
        modality: String?,
        cursor: String?,
        examDate: Long?
    ): Result2<PagedData<List<Dicom>>>

    suspend fun login(
        tenantId: String,
        studyId: String
    ): Result2<String>

    suspend fun createSession(
        tenantId: String,
        studyId: String,
        url: String
    ): Result2<String>

    /**
     * The media for one image id within a tenant comes back as a ByteArray.
     */
    suspend fun downloadMedia(
        tenantId: String,
        imageId: String
    ): Result2<ByteArray>
}
