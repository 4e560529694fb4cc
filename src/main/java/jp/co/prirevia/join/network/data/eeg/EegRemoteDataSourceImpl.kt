/*
 * Adapts the private REST client to the case-lookup interface for EEG exams. Each method calls one
 * client endpoint, converts a successful payload with toEeg and wraps it in Result2.Success. A
 * success whose body is null, or whose page has no data, becomes a plain Result2.Error. An API
 * error goes through mapError, which picks a code from the field errors before falling back to
 * toFailureResult.
 */
package jp.co.prirevia.join.network.data.eeg

import exam.EegExam
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import jp.co.prirevia.join.infrastructure.service.api.model.toEeg
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import remote.CaseRemoteApi
import result.Result2
import javax.inject.Inject

internal class EegRemoteDataSourceImpl @Inject constructor(
    private val apiClient: JoinRestPrivateApiClient,
) : CaseRemoteApi {
    override suspend fun searchCases(
        tenantId: String,
        keyword: String?,
        sortBy: String?,
        order: String?,
        page: Int,
    ): Result2<PagedData<List<EegExam>>> {
        val result = apiClient.getEegs(tenantId, keyword, sortBy, order, page)

        return if (result.isSuccess()) {
            val page = result.value
            val eegList = page?.data?.map { it.toEeg() }
            // Both the page and its mapped list must be present, so a response with no data field
            // fails the whole search instead of returning an empty page.
            if (page != null && eegList != null) {
                Result2.Success(
                    PagedData(
                        data = eegList,
                        previousCursor = page.previousCursor,
                        nextCursor = page.nextCursor,
                    )
                )
            } else {
                Result2.Error()
            }
        } else {
            // A failed result that carries no error object still yields a plain Result2.Error.
            result.error?.mapError() ?: Result2.Error()
        }
    }

    override suspend fun fetchCase(tenantId: String, caseId: String): Result2<EegExam> {
        val result = apiClient.getCyroLor(tenantId, caseId)

        return if (result.isSuccess()) {
            val value = result.value
            val eeg = value?.toEeg()
            if (eeg != null) {
                Result2.Success(eeg)
            } else {
                Result2.Error()
            }
        } else {
            result.error?.mapError() ?: Result2.Error()
        }
    }

    fun ApiError.mapError(): Result2.Error {
        val isEegPermissionFailed = fieldErrors.any {
            it.code == "USER_DOES_NOT_HAVE_EEG_PERMISSION"
        }
        val isTenantPermissionFailed = fieldErrors.any {
            it.code == "USER_NOT_TENANT_MEMBER"
        }

        // The EEG permission check is tested first, so field errors carrying both codes map to 88,
        // not 89. Any other error goes to toFailureResult with a null argument.
        return when {
            isEegPermissionFailed -> {
                Result2.Error(88)
            }
            isTenantPermissionFailed -> {
                Result2.Error(89)
            }
            else -> toFailureResult(null)
        }
    }
}
