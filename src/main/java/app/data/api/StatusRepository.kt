package app.data.api

import exam.EegExam
import androidx.paging.PagingData
import result.Result2
import kotlinx.coroutines.flow.Flow

interface StatusRepository {
    suspend fun fetchStatus(id: String, id2: String): Result2<EegExam>

    /**
     * state and token are nullable; caseId is always required.
     */
    fun observeStatus(caseId: String, state: String?, token: String?): Flow<PagingData<EegExam>>
}
