/*
 * Exposes the injected AppApi as caseRepository; it declares no methods.
 */
package app.cases.usecase

import app.data.api.AppApi
import javax.inject.Inject

class CaseSearchUseCase @Inject constructor(
    val caseRepository: AppApi
)
