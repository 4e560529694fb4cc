package app.data.api

import exam.EegExam
import androidx.paging.PagingData
import result.Result2
import kotlinx.coroutines.flow.Flow

interface StatusRepository {
    suspend fun fetchStatus(tenantId: String, eegId: String): Result2<EegExam>

    /**
     * patientId and examDate are nullable; tenantId is always required.
     */
    fun observeStatus(tenantId: String, patientId: String?, examDate: String?): Flow<PagingData<EegExam>>
}
