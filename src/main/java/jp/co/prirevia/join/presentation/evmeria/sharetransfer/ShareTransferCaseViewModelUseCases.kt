/*
 * Bundles the injected dependencies the view model reads: a group flow per query, and three
 * holders whose caseRepository it calls to share, transfer and list shared groups.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

import app.cases.usecase.CaseArchiveUseCase
import app.injection.cases.CaseRepositoryContainer
import app.injection.cases.CaseRepositoryWrapper
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase

data class ShareTransferCaseViewModelUseCases @Inject constructor(
    val getGroups: GetGroupsAsFlowUseCase,
    val shareCase: CaseRepositoryContainer,
    val transferCase: CaseArchiveUseCase,
    val fetchSharedGroups: CaseRepositoryWrapper,
)
