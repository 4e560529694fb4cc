/*
 * Wraps one injected AppApi, exposed as caseRepository, with no logic.
 */
package app.casefeature

import app.data.api.AppApi
import javax.inject.Inject

class CaseRepositoryHolder @Inject constructor(
    val caseRepository: AppApi
)
