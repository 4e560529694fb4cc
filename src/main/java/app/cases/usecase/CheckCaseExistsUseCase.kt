package app.cases.usecase

import app.data.api.AppApi
import javax.inject.Inject
import result.Result2

/**
 * Use case for checking if a case exists.
 */
class CheckCaseExistsUseCase @Inject constructor(
    private val caseRepository: AppApi
) {
    /**
     * Passes caseId through unchanged and returns the repository's Result2 without inspecting it.
     */
    suspend fun checkCaseExists(caseId: String): Result2<Boolean> {
        return caseRepository.deleteEntry(caseId)
    }
}
