/*
 * Bundles the current-user, protocol-list and group-detail use cases so the factory injects them
 * as one object.
 */
package app.group.defaultprotocol

import app.domain.provider.UserCurrentFetcher
import app.usecase.CaseListFetcher
import app.usecase.factory.GroupDetailUseCase
import javax.inject.Inject

data class DefaultProtocolViewModelUseCases @Inject constructor(
    val getLocalUser: UserCurrentFetcher,
    val getGroupProtocols: CaseListFetcher,
    val getGroup: GroupDetailUseCase
)
