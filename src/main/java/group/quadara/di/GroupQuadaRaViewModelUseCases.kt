/*
 * Bundles seven injected dependencies into one value that GroupQuadaRaViewModelFactory passes
 * whole to GroupQuadaRaViewModel; as a data class it compares, hashes and copies by these
 * properties.
 */
package group.quadara.di

import app.cases.usecase.CheckCaseExistsUseCase
import app.cases.usecase.FetchCaseDetailsUseCase
import app.cases2.CaseRemover
import app.cases2.CaseUpdater
import app.usecase.CaseDetailsFetcher
import app.usecase.factory.GroupDetailUseCase
import javax.inject.Inject
import tenant.TenantListObserver

data class GroupQuadaRaViewModelUseCases @Inject constructor(
    val fetchOpenGroupCases: CaseRemover,
    val getClosedGroupCases: CaseUpdater,
    val reopenCase: FetchCaseDetailsUseCase,
    val closeCase: CheckCaseExistsUseCase,
    val fetchCaseSettings: CaseDetailsFetcher,
    val getTenants: TenantListObserver,
    val getGroup: GroupDetailUseCase
)
