/*
 * Bundles the four use cases the add-protocol ViewModel needs into one injectable value, so the
 * factory and ViewModel take one dependency instead of four.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import app.cases.usecase.FetchCaseUseCase
import app.cases4.CaseActionUseCase
import app.cases4.CaseListUseCase
import app.usecase.CaseListFetcher
import javax.inject.Inject

data class AddProtocolViewModelUseCases @Inject constructor(
    val fetchCase: FetchCaseUseCase,
    val getGroupProtocols: CaseListFetcher,
    val addProtocol: CaseListUseCase,
    val updateMainProtocol: CaseActionUseCase
)
