/*
 * Holds an injected AppApi as caseRepository and declares no methods of its own.
 */
package app.tracking.repository

import app.data.api.AppApi
import javax.inject.Inject

class CaseCommandUseCase @Inject constructor(
    val caseRepository: AppApi,
)
