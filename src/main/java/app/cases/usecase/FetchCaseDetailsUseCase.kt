/*
 * Returns the case for the given id by calling the API's fetchCaseById directly and returning its
 * Result2 as it is.
 */
package app.cases.usecase

import app.cases.Case
import app.data.api.AppApi
import javax.inject.Inject
import result.Result2

/**
 * Use case for fetching detailed case information.
 */
class FetchCaseDetailsUseCase @Inject constructor(
    private val caseRepository: AppApi
) {
    suspend fun getCaseDetails(caseId: String): Result2<Case> {
        return caseRepository.fetchCaseById(caseId)
    }
}
