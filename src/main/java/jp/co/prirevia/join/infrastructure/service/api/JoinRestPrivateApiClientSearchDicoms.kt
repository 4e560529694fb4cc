/*
 * Forwards a tenant DICOM search to getTenantDicoms, always adding a fixed final argument of 10.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.DicomResponse
import retrofit2.Response

/**
 * Only studyDate may be null here; cursor, patientId and modality must be non-null strings.
 */
internal suspend fun JoinRestApi.JoinApi.searchDicomsRequest(
    tenantId: String,
    cursor: String,
    patientId: String,
    modality: String,
    studyDate: Long?,
): Response<List<DicomResponse>> = getTenantDicoms(
    tenantId,
    cursor,
    patientId,
    modality,
    studyDate,
    10,
)
