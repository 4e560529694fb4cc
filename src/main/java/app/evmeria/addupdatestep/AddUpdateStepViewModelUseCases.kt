package app.evmeria.addupdatestep

import app.cases.usecase.CaseSearchUseCase
import app.cases.usecase.FetchCaseUseCase
import app.cases4.CaseDetailUseCase
import javax.inject.Inject

/** Wraps all the use cases used in [AddUpdateStepViewModel]. */
data class AddUpdateStepViewModelUseCases @Inject constructor (
    val fetchCaseUseCase: FetchCaseUseCase,
    val getProtocol: CaseDetailUseCase,
    val updateStep: CaseSearchUseCase
)
