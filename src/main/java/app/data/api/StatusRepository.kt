package app.data.api

import exam.EegExam
import androidx.paging.PagingData as a0_2
import result.Result2
import kotlinx.coroutines.flow.Flow as c_2

interface StatusRepository {
    suspend fun fetchStatus(id: String, id2: String): Result2<EegExam>

    /**
     * state and token are nullable; caseId is always required.
     */
    fun observeStatus(caseId: String, state: String?, token: String?): c_2<a0_2<EegExam>>
}
