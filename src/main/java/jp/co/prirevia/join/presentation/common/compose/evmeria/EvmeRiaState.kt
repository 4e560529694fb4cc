/*
 * Sealed set of states: loading, failed with an integer error code, empty, or ready holding cases.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import app.cases.Case

sealed interface EvmeRiaState {
    object Loading : EvmeRiaState
    data class Error(val errorCode: Int) : EvmeRiaState
    object Empty : EvmeRiaState
    data class Ready(val cases: List<Case>) : EvmeRiaState
}
