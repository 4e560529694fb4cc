/*
 * Bundles the use cases the case settings view model needs into one injectable value, so the
 * factory passes a single object; as a data class, its instances compare by these members.
 */
package app.settings

import app.domain.provider.UserCurrentFetcher
import app.usecase.CaseDetailsFetcher
import app.usecase.CaseListFetcher
import app.usecase.CaseRepositoryWrapper
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupMemberFetchUseCase
import javax.inject.Inject

data class CaseSettingsViewModelUseCases @Inject constructor(
    val getGroupCaseSettings: CaseDetailsFetcher,
    val updateGroupCaseSettings: CaseRepositoryWrapper,

    val getGroup: GroupDetailUseCase,
    val getLocalUser: UserCurrentFetcher,
    val getGroupProtocols: CaseListFetcher,
    val getGroupSettings: GroupMemberFetchUseCase
)
