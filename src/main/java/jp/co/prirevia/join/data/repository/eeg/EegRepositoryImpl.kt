/*
 * Exposes exams as a paged Flow and single exams by id, both served from the same CaseRemoteApi.
 */
package jp.co.prirevia.join.data.repository.eeg

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import exam.EegExam

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import remote.CaseRemoteApi

import app.data.api.StatusRepository

import result.Result2

internal class EegRepositoryImpl @Inject constructor(
    private val eegRemoteDataSource: CaseRemoteApi
) : StatusRepository {

    override fun observeStatus(
        tenantId: String,
        patientId: String?,
        examDate: String?
    ): Flow<PagingData<EegExam>> {
        // Paging calls the factory for a new EegPagingSource on each refresh, because an
        // invalidated source cannot be reused. The page size of 20 matches what the source
        // requests, and the next page loads once the reader is within 3 items of the end.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                prefetchDistance = 3
            ),
            pagingSourceFactory = {
                EegPagingSource(eegRemoteDataSource, tenantId, patientId, examDate)
            }
        ).flow
    }

    override suspend fun fetchStatus(tenantId: String, eegId: String): Result2<EegExam> {
        return eegRemoteDataSource.fetchCase(tenantId, eegId)
    }
}
