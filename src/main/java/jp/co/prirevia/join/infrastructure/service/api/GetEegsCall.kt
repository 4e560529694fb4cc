/*
 * Holds the query for one page of a tenant's EEG exams and runs it against a JoinApi2 when invoked
 * as a suspend function.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.EegResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetEegsCall(
    private val tenantId: String,
    private val patientId: String,
    private val examDate: String,
    private val cursor: String,
    private val limit: Int
) : suspend (JoinRestApi.JoinApi2) -> ApiResult<List<EegResponse>> {
    override suspend fun invoke(api: JoinRestApi.JoinApi2): ApiResult<List<EegResponse>> {
        // Every argument is forwarded unchanged, so cursor and limit alone choose the page, and
        // toApiResult turns the raw reply into the returned ApiResult.
        return api.getTenantEegExams(tenantId, patientId, examDate, cursor, limit).toApiResult()
    }
}
