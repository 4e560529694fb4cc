/*
 * Bundles nine use-case objects into one value whose constructor carries javax.inject's Inject
 * annotation, so a consumer can take one parameter instead of nine. Property names do not always
 * match the held type: reopenCase holds a FetchCaseDetailsUseCase and closeCase holds a
 * CheckCaseExistsUseCase.
 */
package app.prileto

import app.cases.usecase.CaseDeleteUseCase
import app.cases.usecase.CheckCaseExistsUseCase
import app.cases.usecase.FetchCaseDetailsUseCase
import app.cases.usecase.FetchCaseUseCase
import app.cases4.CaseActionUseCase
import app.usecase.CaseDetailsFetcher
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupMemberFetchUseCase
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase

data class EvmeRiaViewModelUseCases @Inject constructor (
    val case: CaseDeleteUseCase,
    val fetchCase: FetchCaseUseCase,
    val fetchCaseSettings: CaseDetailsFetcher,
    val reopenCase: FetchCaseDetailsUseCase,
    val closeCase: CheckCaseExistsUseCase,
    val getCaseEvents: EventsUseCase,
    val updateMainProtocol: CaseActionUseCase,
    val getGroup: GroupDetailUseCase,
    val getGroupSettings: GroupMemberFetchUseCase
)
