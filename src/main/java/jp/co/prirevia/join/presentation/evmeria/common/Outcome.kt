/*
 * The result of an action that returns no data: it either finished or failed with an error code.
 */
package jp.co.prirevia.join.presentation.evmeria.common

sealed interface Outcome {
    object Done : Outcome
    data class Error(val errorCode: Int) : Outcome
}
