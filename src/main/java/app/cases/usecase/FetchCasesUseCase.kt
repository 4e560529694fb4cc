package app.cases.usecase

import app.cases.Case
import app.data.api.AppApi
import javax.inject.Inject
import result.Result2

/**
 * Use case for fetching all cases from the repository.
 */
class FetchCasesUseCase @Inject constructor(
    private val caseRepository: AppApi
) {
    /**
     * Fetches every entry in one call; no paging or filtering is applied here.
     */
    suspend fun getCases(): Result2<List<Case>> {
        return caseRepository.fetchAllEntries()
    }
}
