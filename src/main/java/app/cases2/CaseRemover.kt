/*
 * Injectable holder of an AppApi, exposed as caseRepository, with no methods.
 */
package app.cases2

import app.data.api.AppApi
import javax.inject.Inject

class CaseRemover
@Inject
constructor(val caseRepository: AppApi)
