package jp.co.prirevia.join.presentation.evmeria.creation

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed interface CaseCreationUiState {
    object Idle : CaseCreationUiState
    object Success : CaseCreationUiState
    object Loading : CaseCreationUiState
    data class Error(val errorCode: Int = 62) : CaseCreationUiState
}
