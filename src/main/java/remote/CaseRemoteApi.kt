/*
 * Suspending calls for cases: a search within a tenant that takes nullable patient fields and a
 * limit, and a fetch of one case by ID, both wrapped in Result2.
 */
package remote

import exam.EegExam
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import result.Result2

internal interface CaseRemoteApi {

    suspend fun searchCases(tenantId: String, patientId: String?, patientName: String?, gender: String?, limit: Int): Result2<PagedData<List<EegExam>>>

    suspend fun fetchCase(tenantId: String, caseId: String): Result2<EegExam>

}
