/*
 * Injectable class that only keeps the injected API; it declares no methods.
 */
package app.usecase

import app.data.api.AppApi
import javax.inject.Inject

class CaseRepositoryWrapper @Inject constructor(val caseRepository: AppApi)
