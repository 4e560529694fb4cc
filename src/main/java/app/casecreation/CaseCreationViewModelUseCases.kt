/*
 * Groups the four use cases the case-creation view model needs into one injectable value, keeping
 * the factory's constructor at two arguments.
 */
package app.casecreation

import app.usecase.CaseDetailsFetcher
import app.usecase.CaseListFetcher
import app.usecase.CaseRepositoryHolder
import app.usecase.factory.GroupDetailUseCase
import javax.inject.Inject

data class CaseCreationViewModelUseCases @Inject constructor(
    val getGroupUseCase: GroupDetailUseCase,
    val getCaseSettings: CaseDetailsFetcher,
    val getGroupProtocols: CaseListFetcher,
    val createCase: CaseRepositoryHolder
)
