/*
 * Injectable holder that exposes one AppApi instance as caseRepository.
 */
package app.injection.cases

import app.data.api.AppApi
import javax.inject.Inject

class CaseRepositoryHolder @Inject constructor(val caseRepository: AppApi)
