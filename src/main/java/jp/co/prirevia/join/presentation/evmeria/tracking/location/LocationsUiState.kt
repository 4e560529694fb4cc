/*
 * Screen states: idle, loaded, or error holding its numeric code, printed as Error(errorCode=...).
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

sealed interface LocationsUiState {
    data class ErrorState(val errorCode: Int) : LocationsUiState {
        override fun toString(): String = "Error(errorCode=$errorCode)"
    }
    object IdleState  : LocationsUiState
    object LoadedState : LocationsUiState
}
