package app.cases.usecase

import app.cases.Case
import app.data.api.AppApi
import javax.inject.Inject
import result.Result2

/**
 * Use case for fetching a specific case by ID.
 */
class FetchCaseUseCase @Inject constructor(
    private val caseRepository: AppApi
) {
    /**
     * Returns the repository's Result2 as is; caseId is not validated here.
     */
    suspend fun getCase(caseId: String): Result2<Case> {
        return caseRepository.fetchCase(caseId)
    }
}
