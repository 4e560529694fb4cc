/*
 * Injectable class whose only member is an AppApi instance named caseRepository.
 */
package app.cases4

import app.data.api.AppApi
import javax.inject.Inject

class CaseDetailUseCase @Inject constructor(
    val caseRepository: AppApi)
