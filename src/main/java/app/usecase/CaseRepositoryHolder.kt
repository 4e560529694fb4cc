/*
 * Injectable holder that keeps the injected API and adds no behavior.
 */
package app.usecase

import app.data.api.AppApi
import javax.inject.Inject

class CaseRepositoryHolder @Inject constructor(val caseRepository: AppApi)
