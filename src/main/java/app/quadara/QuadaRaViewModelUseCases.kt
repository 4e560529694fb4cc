/*
 * Groups six injected dependencies into one data class, which the QuadaRa view model factory
 * passes whole to QuadaRaViewModel; equality and copy come from the data class.
 */
package app.quadara

import app.cases.usecase.CheckCaseExistsUseCase
import app.cases.usecase.FetchCaseDetailsUseCase
import app.cases.usecase.FetchCasesUseCase
import app.cases2.CaseCoroutineRunner
import app.cases2.CaseFetcher
import javax.inject.Inject
import tenant.TenantListObserver

data class QuadaRaViewModelUseCases @Inject constructor(
    val getOpenCases: CaseCoroutineRunner,
    val getClosedCases: CaseFetcher,
    val refreshOpenCases: FetchCasesUseCase,
    val getTenants: TenantListObserver,
    val reopenCase: FetchCaseDetailsUseCase,
    val closeCase: CheckCaseExistsUseCase
)
