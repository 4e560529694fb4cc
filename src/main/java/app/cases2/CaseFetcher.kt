/*
 * Injectable holder of an AppApi, exposed as caseRepository, with no methods.
 */
package app.cases2

import javax.inject.Inject

class CaseFetcher
@Inject
constructor(val caseRepository: app.data.api.AppApi)
