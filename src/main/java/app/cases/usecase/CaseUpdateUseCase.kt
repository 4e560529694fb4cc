package app.cases.usecase

import app.data.api.AppApi
import javax.inject.Inject

/**
 * No methods of its own; callers use the public caseRepository property.
 */
class CaseUpdateUseCase @Inject constructor(
    val caseRepository: AppApi
) {
    /** Clears the cached cases (at logout). */
    operator fun invoke() = caseRepository.clear()
}
