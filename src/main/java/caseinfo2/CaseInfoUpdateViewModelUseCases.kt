/*
 * Groups the fetch and export use cases so they are injected as one constructor argument.
 */
package caseinfo2

import app.cases.usecase.CaseExportUseCase
import app.cases.usecase.FetchCaseUseCase
import javax.inject.Inject

data class CaseInfoUpdateViewModelUseCases @Inject constructor(
    val fetchCase: FetchCaseUseCase,
    val updateCaseInformation: CaseExportUseCase
)
